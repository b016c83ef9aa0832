/*
 * Declares the HTTP contract that Retrofit turns into a client at runtime: each abstract method
 * maps one endpoint path plus its query keys, JSON body or multipart parts, and returns a Call
 * that sends nothing until the caller executes or enqueues it. Paths come from string constants or
 * literals. Most sit under UCP_APP_PREFIX, two absolute routes sit outside it, and several
 * slash-less paths are relative. Leading-slash paths discard any path on the Retrofit base URL and
 * keep only its host, while slash-less ones are appended to that path, so the server a call
 * reaches depends on the base URL of the Retrofit instance that created the implementation. The
 * interface holds no state of its own.
 */
package com.pelritra.ucpmobile.web.client;

import com.pelritra.ucpmobile.paystack.model.PaymentVerifyRequestDto;
import com.pelritra.ucpmobile.paystack.model.PaystackBankResolveResponse;
import com.pelritra.ucpmobile.paystack.model.PaystackBanksDto;
import com.pelritra.ucpmobile.paystack.model.PaystackChargeRequest;
import com.pelritra.ucpmobile.paystack.model.PaystackPaymentResponse;
import com.pelritra.ucpmobile.paystack.model.PaystackResponse;
import com.pelritra.ucpmobile.paystack.model.SubmitOtp;
import com.pelritra.ucpmobile.web.dto.AddToCartRequest;
import com.pelritra.ucpmobile.web.dto.AddToCartResponse;
import com.pelritra.ucpmobile.web.dto.ApiResponseDto;
import com.pelritra.ucpmobile.web.dto.ApproveLoanRequestDto;
import com.pelritra.ucpmobile.web.dto.ApproveLoanResponseDto;
import com.pelritra.ucpmobile.web.dto.BankListResponseList;
import com.pelritra.ucpmobile.web.dto.CartItemResponseList;
import com.pelritra.ucpmobile.web.dto.ChangePasswordRequestDto;
import com.pelritra.ucpmobile.web.dto.ChangePasswordResponseDto;
import com.pelritra.ucpmobile.web.dto.CheckUserNameResponseDto;
import com.pelritra.ucpmobile.web.dto.CommitCartItemResponse;
import com.pelritra.ucpmobile.web.dto.CommittedItemsListResponseList;
import com.pelritra.ucpmobile.web.dto.ContributionOnlineRequestDto;
import com.pelritra.ucpmobile.web.dto.ContributionResponseDto;
import com.pelritra.ucpmobile.web.dto.CooperativeResponseList;
import com.pelritra.ucpmobile.web.dto.CoralPayBankListAndFeesResponse;
import com.pelritra.ucpmobile.web.dto.CoralPayPaymentRefRequest;
import com.pelritra.ucpmobile.web.dto.CoralPayPaymentRefResponse;
import com.pelritra.ucpmobile.web.dto.CustomerDetailsSummaryResponseDto;
import com.pelritra.ucpmobile.web.dto.DeleteFromCartRequest;
import com.pelritra.ucpmobile.web.dto.DeleteFromCartResponse;
import com.pelritra.ucpmobile.web.dto.GetGuarantorsResponseList;
import com.pelritra.ucpmobile.web.dto.ItemPurchaseResponseList;
import com.pelritra.ucpmobile.web.dto.ItemRequestOnlineRequestDto;
import com.pelritra.ucpmobile.web.dto.ItemRequestSavingRequestDto;
import com.pelritra.ucpmobile.web.dto.LoanApplicationRequestDto;
import com.pelritra.ucpmobile.web.dto.LoanApplicationResponseDto;
import com.pelritra.ucpmobile.web.dto.LoanCalculatorRequestDto;
import com.pelritra.ucpmobile.web.dto.LoanCalculatorResponseList;
import com.pelritra.ucpmobile.web.dto.LoanOfflineRepaymentResponseDto;
import com.pelritra.ucpmobile.web.dto.LoanOnlineRepaymentRequestDto;
import com.pelritra.ucpmobile.web.dto.LoanOnlineRepaymentResponseDto;
import com.pelritra.ucpmobile.web.dto.LoanProductResponseList;
import com.pelritra.ucpmobile.web.dto.LoanRepaymentScheduleResponseList;
import com.pelritra.ucpmobile.web.dto.LoanRequirementsResponseDto;
import com.pelritra.ucpmobile.web.dto.LoanResponseList;
import com.pelritra.ucpmobile.web.dto.LoanStatusResponseList;
import com.pelritra.ucpmobile.web.dto.LoansForApprovalResponseList;
import com.pelritra.ucpmobile.web.dto.LogOnlineRegPaymentRequest;
import com.pelritra.ucpmobile.web.dto.LogOnlineRegPaymentResponse;
import com.pelritra.ucpmobile.web.dto.LoginRequestDto;
import com.pelritra.ucpmobile.web.dto.LoginResponseDto;
import com.pelritra.ucpmobile.web.dto.MemberRegRequestDto;
import com.pelritra.ucpmobile.web.dto.MemberRegResponseDto;
import com.pelritra.ucpmobile.web.dto.PaystackPaymentInitDto;
import com.pelritra.ucpmobile.web.dto.PaystackPaymentInitResponse;
import com.pelritra.ucpmobile.web.dto.PendingRequestsResponse;
import com.pelritra.ucpmobile.web.dto.RegFeeCommissionResponse;
import com.pelritra.ucpmobile.web.dto.RegistrationFeeResponse;
import com.pelritra.ucpmobile.web.dto.RetirementDetailsResponse;
import com.pelritra.ucpmobile.web.dto.RetirementRequest;
import com.pelritra.ucpmobile.web.dto.RetirementResponse;
import com.pelritra.ucpmobile.web.dto.TenantListResponse;
import com.pelritra.ucpmobile.web.dto.TransactionHistoryResponseList;
import com.pelritra.ucpmobile.web.dto.UpdateCartItemRequest;
import com.pelritra.ucpmobile.web.dto.UpdateCartItemResponse;
import com.pelritra.ucpmobile.web.dto.WithdrawalRequestDto;
import com.pelritra.ucpmobile.web.dto.WithdrawalRequestListResponseList;
import com.pelritra.ucpmobile.web.dto.WithdrawalRequestResponseDto;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit can build an implementation only from an interface, which is why every member is either
 * a constant or an annotated abstract method. Each generated method reads its HTTP verb and path
 * from the annotation and its parameters from the argument annotations.
 */
public interface UcpApiService {

    public static final String UCP_APP_PREFIX = "/ucp_app";
    /**
     * It is only the multipart target of makeOfflinePayment, which sends the repayment fields as
     * form parts rather than as a JSON body.
     */
    public static final String LOAN_REPAYMENT_MANUAL = UCP_APP_PREFIX + "/api/loan/manualloanpayment";
    /**
     * The trailing slash is part of the path, so getLoans requests
     * .../loanaccount/?id=...&nodeid=... and would reach a different route if the slash were
     * removed.
     */
    public static final String GET_LOANS = UCP_APP_PREFIX + "/api/loan/loanaccount/";
    /**
     * Retrofit drops a query key whose argument is null, so passing null for nodeId sends only id.
     * Non-null values are URL-encoded before they are appended.
     */
    @GET(GET_LOANS)
    Call<LoanResponseList> getLoans(@Query("id") String customerUserId, @Query("nodeid") String nodeId);
    public static final String GET_USER_ACCOUNT_DETAILS = UCP_APP_PREFIX + "/api/node/accountDetailsDto";
    public static final String MAKE_CONTRIBUTION_WITH_UPLOAD = UCP_APP_PREFIX + "/api/reg/manualcontributionwithupload";
    public static final String POST_SAVING_ITEM_PURCHASE = UCP_APP_PREFIX + "/api/item/savingsitempay";
    public static final String POST_MANUAL_ITEM_PURCHASE = UCP_APP_PREFIX + "/api/item/manualitempay";
    /**
     * There is no UCP_APP_PREFIX here, so this path resolves to the base URL's host root under
     * /CoralPayCB instead of under /ucp_app. GET_CORAL_PAY_BANK_LIST_AND_FEES follows the same
     * rule.
     */
    public static final String CORAL_PAY_GENERATE_PAYMENT_REF = "/CoralPayCB/api/CoralPay/CoralPayReference";
    public static final String GET_BANK_LIST = UCP_APP_PREFIX + "/api/reg/bank";
    public static final String GET_CART_ITEMS_LIST = UCP_APP_PREFIX + "/api/item/itemrequestlist";
    public static final String GET_CHECK_USERNAME = UCP_APP_PREFIX + "/api/reg/checkusername";
    public static final String GET_COMMITTED_ITEM_LIST = UCP_APP_PREFIX + "/api/item/Itemapproved";
    public static final String GET_COMMIT_ITEM_REQUEST = UCP_APP_PREFIX + "/api/item/Itemconfirm";
    public static final String GET_COOPERATIVES = UCP_APP_PREFIX + "/api/node";
    public static final String GET_CORAL_PAY_BANK_LIST_AND_FEES = "/CoralPayCB/api/CoralPay/CoralPayBanks";
    public static final String GET_CUSTOMER_BALANCE = UCP_APP_PREFIX + "/api/node/balanceenquiry";
    public static final String GET_CUSTOMER_COOPERATIVE = UCP_APP_PREFIX + "/api/node/single";
    /**
     * Like GET_LOANS, this path keeps a trailing slash, and the literal in the
     * getCustomerDetailsSummary annotation repeats it character for character.
     */
    public static final String GET_CUSTOMER_DETAILS_SUMMARY = UCP_APP_PREFIX + "/api/node/group/";
    public static final String GET_FEE_COMMISSION = UCP_APP_PREFIX + "/api/reg/Commission";
    public static final String GET_GUARANTORS = UCP_APP_PREFIX + "/api/loan/guarantordetails";
    public static final String GET_ITEM_REQUEST_LIST = UCP_APP_PREFIX + "/api/item/itemlist";
    public static final String GET_LOANS_FOR_APPROVAL = UCP_APP_PREFIX + "/api/loan/guarantorloanDetails";
    public static final String GET_LOAN_APPLICATION_REQUIREMENTS = UCP_APP_PREFIX + "/api/loan/guarantorno";
    public static final String GET_LOAN_CALCULATOR = UCP_APP_PREFIX + "/api/loan/loancalculator";
    public static final String GET_LOAN_HISTORY = UCP_APP_PREFIX + "/api/loan/history";
    public static final String GET_LOAN_PRODUCTS = UCP_APP_PREFIX + "/api/node/product";
    public static final String GET_LOAN_SCHEDULE = UCP_APP_PREFIX + "/api/loan/repaymentschedule";
    public static final String GET_LOAN_STATUS = UCP_APP_PREFIX + "/api/loan/status";
    public static final String GET_PAYMENT_REFERENCE = UCP_APP_PREFIX + "/api/reg/payref";
    public static final String GET_PENDING_REQUEST = UCP_APP_PREFIX + "/api/Pending/RequestStatus";
    public static final String GET_REGISTRATION_FEE = UCP_APP_PREFIX + "/api/reg/RegistrationFee";
    public static final String GET_RETIREMENT_DETAILS = UCP_APP_PREFIX + "/api/reg/reitredetail";
    public static final String GET_TENANT_BY_USERNAME = UCP_APP_PREFIX + "/api/node/Tenants_By_Username";
    public static final String GET_TRANSACTION_HISTORY = UCP_APP_PREFIX + "/api/reg/transactionlist";
    public static final String GET_WITHDRAWAL_REQUEST = UCP_APP_PREFIX + "/api/reg/withdrawrequestdetails";
    /**
     * With no leading slash, this path is appended to the base URL's path. Retrofit.Builder
     * rejects a base URL whose path does not end in '/', so a base ending in .../v1/ yields
     * .../v1/charge.
     */
    public static final String INIT_PAYSTACK_BANK_TRANSFER = "charge";
    public static final String LOG_ONLINE_REG_PAYMENT = UCP_APP_PREFIX + "/api/reg/OnlinePaymentregfee";
    public static final String PAYSTACK_INIT_PAYMENT = UCP_APP_PREFIX + "/api/Collection/PaymentInitialization";
    /**
     * This path is relative for the same reason as INIT_PAYSTACK_BANK_TRANSFER, so it resolves to
     * charge/submit_otp under the base URL's path.
     */
    public static final String PAYSTACK_SUBMIT_OTP = "charge/submit_otp";
    public static final String PAYSTACK_VERIFY_PAYMENT = UCP_APP_PREFIX + "/api/Collection/PaymentVerification";
    public static final String POST_ADD_TO_ITEM_REQUEST = UCP_APP_PREFIX + "/api/item/itemrequest";
    public static final String POST_APPROVAL_APPROVE = UCP_APP_PREFIX + "/api/loan/guarantorapproval";
    public static final String POST_CHANGE_PASSWORD = UCP_APP_PREFIX + "/api/node/changePassword";
    public static final String POST_CUSTOMER_REGISTRATION = UCP_APP_PREFIX + "/api/reg/postuserimage";
    public static final String POST_DELETE_ITEM_REQUEST = UCP_APP_PREFIX + "/api/item/itemdelete";
    public static final String POST_LOAN_APPLICATION = UCP_APP_PREFIX + "/api/loan/apply";
    public static final String POST_LOGIN_USER = UCP_APP_PREFIX + "/api/node/Login";
    public static final String POST_ONLINE_CONTRIBUTION = UCP_APP_PREFIX + "/api/reg/onlinecontribution";
    public static final String POST_ONLINE_ITEM_PURCHASE = UCP_APP_PREFIX + "/api/item/onlineitempay";
    public static final String POST_ONLINE_LOAN_REPAYMENT = UCP_APP_PREFIX + "/api/loan/RepayAuto";
    public static final String POST_RETIREMENT_REQUEST = UCP_APP_PREFIX + "/api/reg/retirementrequest";
    public static final String POST_UPDATE_ITEM_REQUEST = UCP_APP_PREFIX + "/api/item/updateitem";
    public static final String POST_WITHDRAWAL_REQUEST = UCP_APP_PREFIX + "/api/reg/withdrawrequest";

    // ===== POST REQUESTS =====
    @POST(POST_CUSTOMER_REGISTRATION)
    Call<MemberRegResponseDto> registerCustomer(@Body MemberRegRequestDto memberRegRequestDto);

    @Multipart
    @POST(POST_CUSTOMER_REGISTRATION)
     Call<MemberRegResponseDto> registerCustomerWithUpload(@Part MultipartBody.Part file,
                                                          @Part("UserID") RequestBody userID,
                                                          @Part("Customer_AcctNo") RequestBody customerAcctNo,
                                                          @Part("Customer_AcctName") RequestBody customerAcctName,
                                                          @Part("FirstName") RequestBody firstName,
                                                          @Part("username") RequestBody username,
                                                          @Part("LastName") RequestBody lastName,
                                                          @Part("email") RequestBody email,
                                                          @Part("Address") RequestBody address,
                                                          @Part("bank") RequestBody bank,
                                                          @Part("MonthlyContri") RequestBody monthlyContri,
                                                          @Part("DOB") RequestBody dateOfBirth,
                                                          @Part("Gender") RequestBody gender,
                                                          @Part("phone") RequestBody phone,
                                                          @Part("Node_id") RequestBody nodeID,
                                                          @Part("PaymentReferenceID") RequestBody paymentReferenceID);

    /**
     * The request DTO is serialized into the body by the converter registered on the Retrofit
     * instance. The response type tells that converter what to build from the reply.
     */
    @POST(POST_LOGIN_USER)
    Call<LoginResponseDto> loginUser(@Body LoginRequestDto loginRequestDto);

    /**
     * This sends one JSON body, and the result arrives as a RetirementResponse once the Call runs.
     */
    @POST(POST_RETIREMENT_REQUEST)
    Call<RetirementResponse> makeRetirementRequest(@Body RetirementRequest retirementRequest);

    /**
     * The submit side posts one JSON body, and getWithdrawalRequests reads the stored requests
     * back by query.
     */
    @POST(POST_WITHDRAWAL_REQUEST)
    Call<WithdrawalRequestResponseDto> makeWithdrawalRequestCall(@Body WithdrawalRequestDto withdrawalRequestDto);

    /**
     * The first argument is sent as "id" and the second as "nodeid", in that order.
     */
    @GET(GET_WITHDRAWAL_REQUEST)
    Call<WithdrawalRequestListResponseList> getWithdrawalRequests(@Query("id") String customerUserId, @Query("nodeid") String nodeId);

    /**
     * The loan application goes out as JSON. The guarantor-related reads below
     * (getLoanRequirementsApi, getGuarantors) use separate GET routes.
     */
    @POST(POST_LOAN_APPLICATION)
    Call<LoanApplicationResponseDto> makeLoanApplication(@Body LoanApplicationRequestDto loanApplicationRequestDto);

    /**
     * This posts the approval decision as JSON to POST_APPROVAL_APPROVE. The loans it can refer to
     * are listed by getLoansForApproval.
     */
    @POST(POST_APPROVAL_APPROVE)
    Call<ApproveLoanResponseDto> approveLoan(@Body ApproveLoanRequestDto approveLoanRequestDto);

    /**
     * The online variant sends a JSON DTO, and makeContributionWithUpload reaches a different path
     * with a file and form fields.
     */
    @POST(POST_ONLINE_CONTRIBUTION)  // POST_ONLINE_CONTRIBUTION
    Call<ContributionResponseDto> makeOnlineContribution(@Body ContributionOnlineRequestDto contributionOnlineRequestDto);

    /**
     * Online repayment posts a JSON DTO, while the manual route, makeOfflinePayment, uses
     * multipart with a file.
     */
    @POST(POST_ONLINE_LOAN_REPAYMENT) // POST_ONLINE_LOAN_REPAYMENT
    Call<LoanOnlineRepaymentResponseDto> repayLoanOnline(@Body LoanOnlineRepaymentRequestDto loanOnlineRequestDto);

    /**
     * The result is parsed into the shared ApiResponseDto, which the manual and saving item
     * payments also return.
     */
    @POST(POST_ONLINE_ITEM_PURCHASE) // POST_ONLINE_ITEM_PURCHASE
    Call<ApiResponseDto> makeOnlineItemPayment(@Body ItemRequestOnlineRequestDto itemRequestOnlineRequestDto);

    /**
     * The literal matches POST_ADD_TO_ITEM_REQUEST only by value, so editing that constant does
     * not move this endpoint. Both strings have to be changed together.
     */
    @POST("/ucp_app/api/item/itemrequest") // POST_ADD_TO_ITEM_REQUEST
    Call<AddToCartResponse> addToItemRequest(@Body AddToCartRequest request);

    /**
     * The literal duplicates POST_UPDATE_ITEM_REQUEST by value. A change to the constant alone
     * leaves this method on the old path.
     */
    @POST("/ucp_app/api/item/updateitem") // POST_UPDATE_ITEM_REQUEST
    Call<UpdateCartItemResponse> updateItemRequest(@Body UpdateCartItemRequest request);

    /**
     * The literal duplicates POST_DELETE_ITEM_REQUEST by value, with the same rule as the two
     * methods above.
     */
    @POST("/ucp_app/api/item/itemdelete") // POST_DELETE_ITEM_REQUEST
    Call<DeleteFromCartResponse> deleteFromItemRequest(@Body DeleteFromCartRequest request);

    // ===== GET REQUESTS =====

    @GET("/ucp_app/api/reg/transactionlist")
    Call<TransactionHistoryResponseList> getAllTransactionHistory(@Query("nodeid") String node_id, @Query("accountnum") String account_num);

    /**
     * This reads the GET_LOAN_HISTORY path through a literal but returns the same
     * TransactionHistoryResponseList as getAllTransactionHistory. All seven values are strings
     * sent verbatim after URL-encoding: offset "0" and fetch "20" become offset=0&fetch=20. Any
     * argument passed as null is left out of the query.
     */
    @GET("/ucp_app/api/loan/history")
    Call<TransactionHistoryResponseList> getTransactionHistory(@Query("Accountno") String accountnumber,
                                                               @Query("offset") String offset, @Query("fetch") String limit,
                                                               @Query("StartDate") String startDate, @Query("EndDate") String endDate,
                                                               @Query("TransactionID") String transactionID, @Query("nodeID") String nodeID);

    /**
     * The query keys are id then nodeid, the same pair and order used by getLoans.
     */
    @GET("/ucp_app/api/loan/status")
    public Call<LoanStatusResponseList> getLoanStatus(@Query("id") String id, @Query("nodeid") String nodeid);

    /**
     * There are no parameters, so the request is a bare GET whose list is parsed into
     * BankListResponseList.
     */
    @GET("/ucp_app/api/reg/bank")
    public Call<BankListResponseList> getBankList();

    /**
     * The literal equals GET_COOPERATIVES by value, and the method takes no arguments.
     */
    @GET("/ucp_app/api/node") // GET_COOPERATIVES
    public Call<CooperativeResponseList> getCooperatives();

    /**
     * The key is sent with the exact casing nodeID. Query names are case-sensitive on the wire.
     */
    @GET("/ucp_app/api/loan/guarantordetails") // GET_GUARANTORS
    public Call<GetGuarantorsResponseList> getGuarantors(@Query("nodeID") String nodeIDString);

    /**
     * This commit is a GET with only query parameters and no body. Its argument order is nodeid
     * first, then id, which is the reverse of getLoans.
     */
    @GET(GET_COMMIT_ITEM_REQUEST)
    Call<CommitCartItemResponse> commitItemRequest(@Query("nodeid") String node_id, @Query("id") String id);

    /**
     * The arguments go out as nodeid then id, so a caller must pass the node before the member.
     */
    @GET(GET_CART_ITEMS_LIST)
    public Call<CartItemResponseList> getCartItems(@Query("nodeid") String node_id, @Query("id") String member_id);

    /**
     * The keys and their order match getCartItems, but this uses the GET_COMMITTED_ITEM_LIST path
     * and returns its own list type.
     */
    @GET(GET_COMMITTED_ITEM_LIST)
    public Call<CommittedItemsListResponseList> getCommittedRequestItems(@Query("nodeid") String node_id, @Query("id") String member_id);

    @GET("/ucp_app/api/item/itemlist") // GET_ITEM_REQUEST_LIST
    public Call<ItemPurchaseResponseList> getRequestItems(@Query("nodeid") String nodeidString);

    /**
     * The reply is requested as a plain String, so the registered converter must be able to
     * produce a String from the body.
     */
    @GET("/ucp_app/api/reg/payref")
    public Call<String> getPaymentRef(@Query("nodeid") String nodeidString);

    /**
     * One username query returns the tenants linked to it in TenantListResponse.
     */
    @GET("/ucp_app/api/node/Tenants_By_Username")
    Call<TenantListResponse> getTenantByUsername(@Query("username") String username);

    /**
     * The tenantDomain argument is sent under the key nodeid, so the parameter name and the wire
     * key differ.
     */
    @GET("/ucp_app/api/reg/checkusername")
    Call<CheckUserNameResponseDto> checkUserName(@Query("user") String username,
                                                 @Query("nodeid") String tenantDomain);

    /**
     * The key is nodeid, and the fee comes back parsed as RegistrationFeeResponse.
     */
    @GET("/ucp_app/api/reg/RegistrationFee")
    Call<RegistrationFeeResponse> getRegistrationFee(@Query("nodeid") String nodeidString);

    /**
     * The keys are spelled Customerid and Node_ID exactly, and they differ in case from the other
     * endpoints' id and nodeid.
     */
    @GET("/ucp_app/api/Pending/RequestStatus")
    Call<PendingRequestsResponse> getPendingRequest(@Query("Customerid") String id, @Query("Node_ID") String tenantDomain);

    /**
     * The path keeps its trailing slash, and the second key is node_id with an underscore.
     */
    @GET("/ucp_app/api/node/group/")
    Call<CustomerDetailsSummaryResponseDto> getCustomerDetailsSummary(@Query("id") String id, @Query("node_id") String tenantDomain);

    /**
     * Despite the GET_ name of its constant, this is a POST whose LoanCalculatorRequestDto travels
     * as the JSON body.
     */
    @POST(GET_LOAN_CALCULATOR)
    Call<LoanCalculatorResponseList> calculatorLoan(@Body LoanCalculatorRequestDto loanCalculatorRequest);

    /**
     * The keys are accoutno and nodeId exactly as written here. Renaming either one changes what
     * is sent.
     */
    @GET(GET_LOAN_SCHEDULE)
    Call<LoanRepaymentScheduleResponseList> getLoanSchedule(@Query("accoutno") String accountNo, @Query("nodeId") String nodeId);

    /**
     * The password change is posted as a JSON body, so its fields travel in the request body
     * rather than the URL.
     */
    @POST(POST_CHANGE_PASSWORD)
    Call<ChangePasswordResponseDto> changePassword(@Body ChangePasswordRequestDto changePasswordRequestDto);

    /**
     * Three keys are sent: Id, PaymentMode and NodeId, each capitalized as shown.
     */
    @GET("/ucp_app/api/reg/reitredetail")
    Call<RetirementDetailsResponse> getRetirementDetails(@Query("Id") String customerId, @Query("PaymentMode") String paymentMode, @Query("NodeId") String tenantDomain);

    /**
     * The result lists the loans returned by the guarantorloanDetails route, and approveLoan posts
     * the decision for one of them.
     */
    @GET("/ucp_app/api/loan/guarantorloanDetails")
    Call<LoansForApprovalResponseList> getLoansForApproval(@Query("id") String customerId, @Query("nodeid") String tenantDomain);

    /**
     * A single nodeid key selects the product list.
     */
    @GET("/ucp_app/api/node/product")
    Call<LoanProductResponseList> getLoanProducts(@Query("nodeid") String tenantDomain);

    /**
     * Both productcode and nodeid are sent. A null productCode drops that key from the request.
     */
    @GET("/ucp_app/api/loan/guarantorno")
    Call<LoanRequirementsResponseDto> getLoanRequirementsApi(@Query("productcode") String productCode, @Query("nodeid") String tenantDomain);

    /**
     * The key is nodeid, and the path comes from the GET_FEE_COMMISSION constant rather than a
     * literal.
     */
    @GET(GET_FEE_COMMISSION)
    Call<RegFeeCommissionResponse> getFeeCommission(@Query("nodeid") String nodeid);

    /**
     * This is a multipart POST of a file plus nine named text fields. The unnamed file part must
     * carry its own form name, and null fields are skipped rather than sent empty.
     */
    @Multipart
    @POST(MAKE_CONTRIBUTION_WITH_UPLOAD)
    Call<ContributionResponseDto> makeContributionWithUpload(@Part MultipartBody.Part file, @Part("id") RequestBody id,
                                                          @Part("accountNo") RequestBody accountNo, @Part("PaymentDate") RequestBody paymentDate,
                                                          @Part("amount") RequestBody amount, @Part("narration") RequestBody narration,
                                                          @Part("Modeofpayment") RequestBody modeOfPayment, @Part("Bank") RequestBody bank,
                                                          @Part("TellerNo") RequestBody tellerNo, @Part("Node_ID") RequestBody node_ID);

    /**
     * This sends fourteen parts counting the file, all as separate RequestBody values, so each
     * field's content type is set by the caller. The keys keep their mixed casing, such as
     * Productcode and Instaldue.
     */
    @Multipart
    @POST(LOAN_REPAYMENT_MANUAL)
    Call<LoanOfflineRepaymentResponseDto> makeOfflinePayment(@Part MultipartBody.Part file, @Part("UserID") RequestBody UserID,
                                                             @Part("AccountNo") RequestBody AccountNo, @Part("Productcode") RequestBody Productcode,
                                                             @Part("PaymentDate") RequestBody PaymentDate, @Part("Amount") RequestBody Amount,
                                                             @Part("Bank") RequestBody Bank, @Part("Branch") RequestBody Branch,
                                                             @Part("TellerNo") RequestBody TellerNo, @Part("PaymentType") RequestBody PaymentType,
                                                             @Part("Instaldue") RequestBody Instaldue, @Part("Node_ID") RequestBody Node_ID,
                                                             @Part("PaymentReference") RequestBody PaymentReference, @Part("PaymentMode") RequestBody PaymentMode);

    /**
     * The user key here is UserId, while makeOfflinePayment sends UserID. Each method must keep
     * the casing it already uses.
     */
    @Multipart
    @POST(POST_MANUAL_ITEM_PURCHASE)
    Call<ApiResponseDto> makeManualItemPurchase(@Part MultipartBody.Part file, @Part("UserId") RequestBody UserID,
                                                @Part("itemcode") RequestBody itemcode, @Part("transactionId") RequestBody transactionId,
                                                @Part("PaymentOption") RequestBody PaymentOption,
                                                @Part("PaymentDate") RequestBody PaymentDate, @Part("Tenor") RequestBody Tenor,
                                                @Part("Node_id") RequestBody Node_id, @Part("Bank") RequestBody Bank,
                                                @Part("PaymentReferenceID") RequestBody PaymentReferenceID, @Part("Amount") RequestBody Amount,
                                                @Part("BankAcctno") RequestBody BankAcctno, @Part("Bankteller") RequestBody Bankteller);

    /**
     * Unlike the manual route, saving-based payment is a JSON body with no file.
     */
    @POST(POST_SAVING_ITEM_PURCHASE)
    Call<ApiResponseDto> makeSavingItemPayment(@Body ItemRequestSavingRequestDto itemRequestSavingRequestDto);

    // MAIN_DOMAIN/CoralPayCB/api/CoralPay/CoralPayBanks?PaymentAmount=40000
    @GET(GET_CORAL_PAY_BANK_LIST_AND_FEES)
    public Call<CoralPayBankListAndFeesResponse> getCoralPayBankListAndFees(@Query("PaymentAmount") Double paymentAmount);


    /**
     * This logs a registration payment as JSON under the UCP_APP_PREFIX root.
     */
    @POST(LOG_ONLINE_REG_PAYMENT)
    Call<LogOnlineRegPaymentResponse> logOnlineRegPayment(@Body LogOnlineRegPaymentRequest logOnlineRegPaymentRequest);

    /**
     * The path lies outside UCP_APP_PREFIX and resolves from the host root, like the
     * bank-list-and-fees call above.
     */
    @POST(CORAL_PAY_GENERATE_PAYMENT_REF)
    Call<CoralPayPaymentRefResponse> generateCoralPayPaymentRef(@Body CoralPayPaymentRefRequest coralPayPaymentRefRequest);



//    PAYSTACK
    @POST(PAYSTACK_INIT_PAYMENT)
    Call<PaystackPaymentInitResponse> generatePaymentResponsePaystack(@Body PaystackPaymentInitDto paymentInitDto);

    /**
     * This path is under UCP_APP_PREFIX, so verification reaches the same host root as the other
     * /ucp_app calls, unlike the slash-less paths below.
     */
    @POST(PAYSTACK_VERIFY_PAYMENT)
    Call<PaystackPaymentResponse> verifyPaystackPayment(@Body PaymentVerifyRequestDto paymentVerifyRequestDto);

    /*PAYSTACK*/

    @GET("bank")
    public Call<PaystackBanksDto> getPaystackBanks();

    @GET("bank?pay_with_bank=true")
    public Call<PaystackBanksDto> getPaystackPayWithBank();

    /**
     * Both values are URL-encoded and added after the relative bank/resolve path. A null bankCode
     * drops bank_code.
     */
    @GET("bank/resolve")
    public Call<PaystackBankResolveResponse> resolveBankAccount(@Query("account_number") String accountNumber, @Query("bank_code") String bankCode);

    /**
     * The slash-less INIT_PAYSTACK_BANK_TRANSFER is resolved under the base URL's path, and the
     * body is serialized by the registered converter.
     */
    @POST(INIT_PAYSTACK_BANK_TRANSFER)
    public Call<PaystackResponse> initPaystackBankTransfer(@Body PaystackChargeRequest paystackChargeRequest);

    /**
     * The reply shares the PaystackResponse type with initPaystackBankTransfer, so callers can
     * parse both replies the same way.
     */
    @POST(PAYSTACK_SUBMIT_OTP)
    public Call<PaystackResponse> submitOtp(@Body SubmitOtp submitOtp);
}
