// A stand-in for the cooperative society's backend server, written from the app's calls (UcpApiService and the screens reading its answers), for local runs and tests: the endpoints.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.UcpServer.Account;
import standin.UcpServer.Bank;
import standin.UcpServer.Coop;
import standin.UcpServer.Data;
import standin.UcpServer.Guarantor;
import standin.UcpServer.In;
import standin.UcpServer.Item;
import standin.UcpServer.Loan;
import standin.UcpServer.Member;
import standin.UcpServer.Order;
import standin.UcpServer.Payment;
import standin.UcpServer.Product;
import standin.UcpServer.Request;
import standin.UcpServer.Tx;

import static standin.UcpServer.Fail;
import static standin.UcpServer.error;
import static standin.UcpServer.fail;
import static standin.UcpServer.o;
import static standin.UcpServer.ok;

/**
 * Answers the app's HTTP calls from the in-memory Data. handle picks a branch from the method and
 * path joined by a space, reads parameters through In, changes the shared lists and the seq
 * counter, and returns Gson objects or lists. Errors are thrown as Fail. Loans, orders and
 * payments move through string statuses: an application starts at "1", cart lines turn "Pending"
 * when the cart is confirmed, and the pay endpoints take an order only in status "Approved".
 * Online payments get a reference from PaymentInitialization or CoralPayReference, and record
 * applies each Payment at most once. The static UcpServer.paymentsPaid flag decides whether they
 * succeed.
 */
final class Routes {
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    static final DateTimeFormatter MDY = DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.UK);

    static Object handle(Data d, In in) {
        switch (in.method + " " + in.path) {
            // ----- start, log in, registration -----
            case "GET /ucp_app/api/reg/bank": {
                List<JsonObject> r = new ArrayList<>();
                for (Bank b : d.banks) r.add(o("$id", String.valueOf(r.size() + 1), "BankName", b.name, "Bankcode", b.code));
                return r;
            }
            case "POST /ucp_app/api/node/Login": {
                String username = in.req("Username"), password = in.req("Password");
                int node = in.i("node_id", 0);
                for (Member m : d.members)
                    if (m.username.equalsIgnoreCase(username) && (node == 0 || m.node == node) && m.password.equals(password))
                        return o("$id", "1", "CustomerID", String.valueOf(m.id), "Node_Id", m.node, "Retmsg", "Login successful",
                                "Retval", 0, "Tellername", m.name(), "Username", m.username, "requestPassword", m.requestPassword);
                throw fail(401, "Invalid username or password");
            }
            case "GET /ucp_app/api/node/Tenants_By_Username": {
                List<JsonObject> r = new ArrayList<>();
                for (Member m : d.members)
                    if (m.username.equalsIgnoreCase(in.req("username")))
                        r.add(o("$id", String.valueOf(r.size() + 1), "NodeID", m.node, "TenantName", d.coop("" + m.node).name));
                if (r.isEmpty()) throw fail(404, "No cooperative found for this username");
                return o("Retval", "0", "Retmsg", "Success", "TenantList", r);
            }
            case "GET /ucp_app/api/node": {
                List<JsonObject> r = new ArrayList<>();
                for (Coop c : d.cooperatives) r.add(o("ID", c.id, "Name", c.name));
                return r;
            }
            case "GET /ucp_app/api/node/product": {
                Coop c = d.coop(in.req("nodeid"));
                List<JsonObject> r = new ArrayList<>();
                for (Product p : d.products)
                    if (p.node == c.id) r.add(o("$id", String.valueOf(r.size() + 1), "ProductCode", p.code, "ProductName", p.name, "Productclass", p.cls));
                return r;
            }
            case "GET /ucp_app/api/reg/RegistrationFee": {
                Coop c = d.coop(in.req("nodeid"));
                return o("RegFee", c.regFee, "RegFeeMode", c.regFeeMode);
            }
            case "GET /ucp_app/api/reg/checkusername":
                if (d.memberByName(in.req("user"), d.coop(in.req("nodeid")).id) != null) return ok("Username already exists");
                throw fail(404, "Username is available");
            case "POST /ucp_app/api/reg/postuserimage":
                return register(d, in);
            case "POST /ucp_app/api/reg/OnlinePaymentregfee": {
                Member m = d.memberByName(in.req("Username"), in.i("Node_id"));
                if (m == null) throw fail(404, "Member not found");
                if (!UcpServer.paymentsPaid) throw new Fail(402, o("ReturnCode", "01", "ReturnMessage", "Registration fee payment not confirmed"));
                m.regFeePaid = true;
                return o("ReturnCode", "00", "ReturnMessage", "Registration fee payment recorded");
            }
            case "POST /ucp_app/api/node/changePassword": {
                Member m = d.memberByName(in.req("Username"), in.i("Nodeid", 0));
                if (m == null) throw fail(404, "Member not found");
                if (!m.password.equals(in.req("oldPassword"))) throw fail(400, "Old password is incorrect");
                if (in.req("newPassword").equals(m.password)) throw fail(400, "New password must differ from the old one");
                m.password = in.req("newPassword");
                m.requestPassword = "False";
                return ok("Password changed successfully");
            }

            // ----- dashboard, accounts, history, pending -----
            case "GET /ucp_app/api/node/group": {
                Member m = d.member(in.i("id"), in.i("node_id", 0));
                List<JsonObject> accounts = new ArrayList<>();
                double total = 0;
                for (Account a : m.accounts) {
                    accounts.add(o("$id", String.valueOf(accounts.size() + 1), "accountnumber", a.no, "address", m.address, "bkbalance", a.balance,
                            "fullname", m.name(), "phone1", m.phone, "ProductName", d.product(a.product).name, "productcode", a.product));
                    total += a.balance;
                }
                return o("$id", "1", "Account_List", accounts, "AvailableBalance", f2(total), "CustomerId", String.valueOf(m.id),
                        "LoanStatus", loans(d, m), "Node_id", String.valueOf(m.node), "Tenant", d.coop("" + m.node).name,
                        "MonthlyContribution", m.monthly, "requestPasswordChange", "True".equalsIgnoreCase(m.requestPassword));
            }
            case "GET /ucp_app/api/reg/transactionlist":
                return transactions(d, in.req("accountnum"), null, null, 0, Integer.MAX_VALUE);
            case "GET /ucp_app/api/loan/history": {
                String no = in.req("Accountno");
                LocalDateTime from = date(in.s("StartDate", null)), to = date(in.s("EndDate", null));
                int offset = in.i("offset", 0), fetch = in.i("fetch", Integer.MAX_VALUE);
                if (d.account(no) != null || d.loans.stream().anyMatch(l -> l.account.equals(no) || String.valueOf(l.id).equals(no)))
                    return transactions(d, no, from, to, offset, fetch);
                // The loan history screen sends the member's id: the records of all the member's loans, newest first.
                Member m = d.member(Integer.parseInt(no), in.i("nodeID", 0));
                List<JsonObject> r = new ArrayList<>();
                for (Loan l : d.loans) if (l.member == m.id) r.addAll(transactions(d, l.account, from, to, 0, Integer.MAX_VALUE));
                r.sort(Comparator.comparing((JsonObject j) -> j.get("Transactiondate").getAsString()).reversed());
                r = new ArrayList<>(r.subList(Math.min(offset, r.size()), (int) Math.min(r.size(), (long) offset + fetch)));
                for (int k = 0; k < r.size(); k++) r.get(k).addProperty("$id", String.valueOf(k + 1));
                return r;
            }
            case "GET /ucp_app/api/Pending/RequestStatus": {
                Member m = d.member(in.i("Customerid"), in.i("Node_ID", 0));
                List<JsonObject> r = new ArrayList<>();
                for (Request q : d.requests)
                    if (q.member == m.id && "Pending".equals(q.status)) r.add(pending(q.type, q.amount, q.mode, q.date));
                for (Loan l : d.loans)
                    if (l.member == m.id && "1".equals(l.status)) r.add(pending("Loan Application", l.amount, "", l.start));
                for (Order x : d.orders)
                    if (x.member == m.id && "Pending".equals(x.status))
                        r.add(pending(x.payMode == null ? "Item Request" : "Item Payment", x.price * x.qty, x.payMode, x.date));
                return o("Retval", "0", "Retmsg", "Success", "Status", r);
            }

            // ----- loans -----
            case "GET /ucp_app/api/loan/loanaccount":
                return loans(d, d.member(in.i("id"), in.i("nodeid", 0)));
            case "GET /ucp_app/api/loan/status": {
                Member m = d.member(in.i("id"), in.i("nodeid", 0));
                List<JsonObject> r = new ArrayList<>();
                for (Loan l : d.loans)
                    if (l.member == m.id) r.add(o("$id", String.valueOf(r.size() + 1), "CustomerID", String.valueOf(m.id),
                            "LoanStatus", statusName(l.status), "ProductName", d.product(l.product).name));
                return r;
            }
            case "GET /ucp_app/api/loan/guarantorno": {
                Product p = loanProduct(d, in.req("productcode"));
                return o("$id", "1", "guarantors_no", p.guarantors, "MaxLoanAmount", f2(p.max), "MinLoanAmount", p.min,
                        "MaxLoanduration", p.maxTerm, "InterestRate", f2(p.rate), "FreqName", p.freq);
            }
            case "POST /ucp_app/api/loan/loancalculator": {
                Product p = loanProduct(d, in.req("Productcode"));
                double amount = in.d("LoanAmount");
                int n = in.i("Duration");
                checkLoan(p, amount, n);
                List<JsonObject> r = new ArrayList<>();
                double principalPaid = 0;
                for (int k = 1; k <= n; k++) {
                    double[] pi = instalment(amount, n, p.rate, k);
                    principalPaid += pi[0];
                    r.add(o("AccountNumber", "", "TotalRepayAmt", r2(pi[0] + pi[1]), "PrincipalAmt", pi[0], "InterestAmt", pi[1],
                            "intrate", p.rate, "OutstandingBal", r2(amount - principalPaid), "InstalDue", k,
                            "Date_due", ISO.format(due(today(), p.freq, k)), "PaymentStatus", "Outstanding",
                            "I_Paid", "0.00", "P_Paid", "0.00", "userid", in.s("id")));
                }
                return r;
            }
            case "GET /ucp_app/api/loan/guarantordetails": {
                Coop c = d.coop(in.req("nodeID"));
                List<JsonObject> r = new ArrayList<>();
                for (Member m : d.members) if (m.node == c.id) r.add(o("EmployeeID", String.valueOf(m.id), "EmployeeName", m.name()));
                return r;
            }
            case "POST /ucp_app/api/loan/apply":
                return apply(d, in);
            case "GET /ucp_app/api/loan/guarantorloanDetails": {
                Member me = d.member(in.i("id"), in.i("nodeid", 0));
                List<JsonObject> r = new ArrayList<>();
                for (Loan l : d.loans)
                    for (Guarantor g : l.guarantors)
                        if (g.id == me.id && "0".equals(g.status) && "1".equals(l.status)) {
                            Member applicant = d.member(l.member, 0);
                            r.add(o("Accountnumber", l.account, "Duration", String.valueOf(l.term), "EmployeeName", applicant.name(),
                                    "Employeeid", String.valueOf(applicant.id), "LoanAmount", l.amount, "productcode", l.product,
                                    "Status", g.status, "ID", l.id + ".0"));
                        }
                return r;
            }
            case "POST /ucp_app/api/loan/guarantorapproval": {
                Loan l = d.loan(in.req("id"));
                String decision = in.req("status");
                for (Guarantor g : l.guarantors)
                    if (String.valueOf(g.id).equals(in.req("guarantorId")) && "0".equals(g.status) && "1".equals(l.status)) {
                        if ("APPROVED".equalsIgnoreCase(decision)) g.status = "1";
                        else if ("REJECTED".equalsIgnoreCase(decision)) g.status = l.status = "2";
                        else throw fail(400, "Unknown status " + decision);
                        return ok("1".equals(g.status) ? "Loan approved" : "Loan rejected");
                    }
                throw fail(400, "No approval is awaiting you on this loan");
            }
            case "GET /ucp_app/api/loan/repaymentschedule":
                return schedule(d, d.loan(in.req("accoutno")));
            case "POST /ucp_app/api/loan/RepayAuto": {
                requirePaid();
                Loan l = d.loan(in.req("AccountNo"));
                int k = in.i("Instaldue");
                if (k < 1 || k > l.term || "Paid".equals(l.inst.get(k - 1))) throw fail(400, "This instalment is not outstanding");
                markPaid(d, l, k);
                JsonObject r = ok("Repayment received");
                r.getAsJsonObject("successMessage").addProperty("currentBalance", balance(d, l));
                return r;
            }
            case "POST /ucp_app/api/loan/manualloanpayment": {
                Loan l = d.loan(in.req("AccountNo"));
                int k = in.i("Instaldue");
                if (k < 1 || k > l.term || !"Outstanding".equals(l.inst.get(k - 1))) throw fail(400, "This instalment is not outstanding");
                if (!in.files.contains("image")) throw fail(400, "The teller image is required");
                l.inst.set(k - 1, "Pending");
                request(d, "Loan Repayment", d.member(l.member, 0), l.account, in.d("Amount"), "Bank Teller", in.s("TellerNo"));
                return ok("Your repayment has been received and is pending confirmation");
            }

            // ----- contributions, withdrawals, retirement -----
            case "POST /ucp_app/api/reg/manualcontributionwithupload": {
                Member m = d.member(in.i("id"), in.i("Node_ID", 0));
                Account a = d.account(m, in.req("accountNo"));
                if (!in.files.contains("image")) throw fail(400, "The teller image is required");
                request(d, "Contribution", m, a.no, positive(in.d("amount")), in.s("Modeofpayment", "CASH"), in.s("TellerNo"));
                return ok("Your contribution has been received and is pending confirmation");
            }
            case "POST /ucp_app/api/reg/onlinecontribution": {
                requirePaid();
                Account a = d.account(d.member(in.i("UserID"), in.i("Node_ID", 0)), in.req("AccountNo"));
                credit(a, positive(in.d("Amount")), in.s("Narration", "Contribution"));
                return ok("Contribution received");
            }
            case "GET /ucp_app/api/reg/withdrawrequestdetails": {
                Member m = d.member(in.i("id"), in.i("nodeid", 0));
                List<JsonObject> r = new ArrayList<>();
                for (Request q : d.requests)
                    if (q.member == m.id && "Withdrawal".equals(q.type)) r.add(o("$id", String.valueOf(r.size() + 1), "Accountnumber", q.account,
                            "Amount", q.amount, "Fullname", m.name(), "Status", q.status, "TransDate", q.date));
                return r;
            }
            case "POST /ucp_app/api/reg/withdrawrequest": {
                Member m = d.member(in.i("id"), in.i("Nodeid", 0));
                Account a = d.account(m, in.req("Accountno"));
                double amount = positive(in.d("Amount")), available = a.balance;
                for (Request q : d.requests)
                    if ("Withdrawal".equals(q.type) && "Pending".equals(q.status) && a.no.equals(q.account)) available -= q.amount;
                if (amount > available) throw fail(400, "Insufficient balance: " + f2(Math.max(available, 0)) + " is available");
                request(d, "Withdrawal", m, a.no, amount, in.s("Paymentmode", "CASH"), null);
                return ok("Your withdrawal request has been submitted");
            }
            case "GET /ucp_app/api/reg/reitredetail": {
                double[] f = retirement(d, d.member(in.i("Id"), in.i("NodeId", 0)), in.req("PaymentMode"));
                return o("AccountBalance", f[0], "LoanPrinicpal", f[1], "LoanInterest", f[2], "PaymentMode_charges", f[3], "RetirementAmt", f[4]);
            }
            case "POST /ucp_app/api/reg/retirementrequest": {
                Member m = d.member(in.i("id"), in.i("NodeId", 0));
                for (Request q : d.requests)
                    if (q.member == m.id && "Retirement".equals(q.type) && "Pending".equals(q.status))
                        throw fail(409, "You already have a pending retirement request");
                String mode = in.req("Modeofpayment");
                double[] f = retirement(d, m, mode);
                request(d, "Retirement", m, null, f[4], mode, null);
                return ok("Your retirement request has been received. " + f2(f[4]) + " will be paid to you by " + mode + ".");
            }

            // ----- items, cart, orders -----
            case "GET /ucp_app/api/item/itemlist": {
                Coop c = d.coop(in.req("nodeid"));
                List<JsonObject> r = new ArrayList<>();
                for (Item i : d.items)
                    if (i.node == c.id) r.add(o("itemcode", i.code, "Item_Name", i.name, "quantity", i.stock, "selling_price", i.price));
                return r;
            }
            case "POST /ucp_app/api/item/itemrequest": {
                Member m = d.member(in.i("customerId"), in.i("nodeId", 0));
                Item item = d.item(in.req("itemCode"), m.node);
                int qty = in.i("quantity");
                if (qty < 1) throw fail(400, "Quantity must be at least 1");
                Order line = null;
                for (Order x : d.orders) if (x.member == m.id && "Cart".equals(x.status) && x.item.equals(item.code)) line = x;
                if (qty + (line == null ? 0 : line.qty) > item.stock) throw fail(400, "Only " + item.stock + " " + item.name + " left in stock");
                if (line == null) {
                    line = new Order();
                    line.id = ++d.seq;
                    line.member = m.id;
                    line.node = m.node;
                    line.item = item.code;
                    line.price = item.price;
                    line.status = "Cart";
                    d.orders.add(line);
                }
                line.qty += qty;
                return ok(item.name + " added to your cart");
            }
            case "GET /ucp_app/api/item/itemrequestlist": {
                List<JsonObject> r = new ArrayList<>();
                for (Order x : orders(d, in, true))
                    r.add(o("ID", x.id, "Itemcode", x.item, "Item_name", d.item(x.item, x.node).name, "Quantity", x.qty,
                            "Sellprice", x.price, "Totalprice", r2(x.price * x.qty)));
                return r;
            }
            case "POST /ucp_app/api/item/updateitem": {
                Order line = order(d, in.i("Id"), "Cart");
                Item item = d.item(line.item, line.node);
                int qty = in.i("quantity");
                if (qty < 1) throw fail(400, "Quantity must be at least 1");
                if (qty > item.stock) throw fail(400, "Only " + item.stock + " " + item.name + " left in stock");
                line.qty = qty;
                return ok("Cart updated");
            }
            case "POST /ucp_app/api/item/itemdelete": {
                int customer = in.i("CustomerID"), removed = 0;
                JsonElement ids = in.json("ItemId");
                if (ids != null && ids.isJsonArray())
                    for (JsonElement id : ids.getAsJsonArray()) {
                        Order line = order(d, id.getAsInt(), "Cart");
                        if (line.member != customer) throw fail(404, "Item not found in your cart");
                        d.orders.remove(line);
                        removed++;
                    }
                if (removed == 0) throw fail(400, "No item chosen");
                return ok(removed + " item(s) removed from your cart");
            }
            case "GET /ucp_app/api/item/Itemconfirm": {
                List<Order> cart = orders(d, in, true);
                if (cart.isEmpty()) throw fail(400, "Your cart is empty");
                for (Order x : cart) {
                    Item item = d.item(x.item, x.node);
                    if (x.qty > item.stock) throw fail(400, "Only " + item.stock + " " + item.name + " left in stock");
                }
                for (Order x : cart) {
                    d.item(x.item, x.node).stock -= x.qty;
                    x.status = "Pending";
                    x.date = ISO.format(now());
                }
                return ok(cart.size() + " item(s) submitted for approval");
            }
            case "GET /ucp_app/api/item/Itemapproved": {
                List<JsonObject> r = new ArrayList<>();
                for (Order x : orders(d, in, false))
                    r.add(o("ID", String.valueOf(x.id), "Item_name", d.item(x.item, x.node).name, "Quantity", x.qty, "Sellprice", x.price,
                            "Totalprice", r2(x.price * x.qty), "Status", x.status, "CreateDate", x.date, "Itemcode", x.item));
                return r;
            }
            case "GET /ucp_app/api/reg/payref":
                return "UCP" + d.coop(in.req("nodeid")).id + String.format("%08d", ++d.seq);
            case "POST /ucp_app/api/item/onlineitempay": {
                Order x = payable(d, in, "UserID");
                String option = in.req("Trans_option");
                if ("Pay Later".equalsIgnoreCase(option)) {
                    x.tenor = in.i("Tenor");
                    if (x.tenor < 1) throw fail(400, "Enter a loan tenure");
                    x.payMode = "Loan";
                } else {
                    requirePaid();
                    positive(in.d("Amount"));
                    x.payMode = "Online";
                }
                x.payOption = option;
                x.ref = in.s("PaymentReferenceID");
                x.status = "Paid";
                String item = d.item(x.item, x.node).name;
                return ok("Loan".equals(x.payMode) ? item + " will be repaid over " + x.tenor + " month(s)" : "Your payment for " + item + " has been received");
            }
            case "POST /ucp_app/api/item/savingsitempay": {
                Order x = payable(d, in, "UserID");
                Member m = d.member(x.member, 0);
                Account a = d.account(m, in.req("AccountNo"));
                double amount = positive(in.d("Amount"));
                String name = d.product(a.product).name, item = d.item(x.item, x.node).name;
                if (amount > a.balance) throw fail(400, "Insufficient balance in " + name);
                credit(a, -amount, "Payment for " + item);
                x.payOption = in.s("Trans_option");
                x.tenor = in.i("Tenor", 0);
                x.payMode = "Savings";
                x.ref = in.s("PaymentReferenceID");
                x.status = "Paid";
                return ok(f2(amount) + " has been paid for " + item + " from your " + name);
            }
            case "POST /ucp_app/api/item/manualitempay": {
                Order x = payable(d, in, "UserId");
                positive(in.d("Amount"));
                x.payOption = in.s("PaymentOption");
                x.tenor = in.i("Tenor", 0);
                x.payMode = "Bank Teller";
                x.ref = in.s("Bankteller");
                x.status = "Pending";
                return ok("Your payment for " + d.item(x.item, x.node).name + " has been received and is pending confirmation");
            }

            // ----- payments: UCP side of Paystack, CoralPay, Paystack REST -----
            case "GET /ucp_app/api/reg/Commission":
                return o("Convenience_Amt", d.coop(in.req("nodeid")).commission);
            case "POST /ucp_app/api/Collection/PaymentInitialization":
                return initPayment(d, in);
            case "POST /ucp_app/api/Collection/PaymentVerification": {
                Payment p = payment(d, in.req("PaymentReference"));
                requirePaid();
                if (!p.recorded) record(d, p);
                return o("Retval", 0, "Retmsg", "Payment successful", "PaymentDetails",
                        o("amount", String.valueOf(Math.round((p.amount + p.fee) * 100)), "reference", p.ref, "status", "success"));
            }
            case "GET /CoralPayCB/api/CoralPay/CoralPayBanks": {
                double amount = positive(in.d("PaymentAmount"));
                List<JsonObject> banks = new ArrayList<>();
                for (Bank b : d.banks) banks.add(o("bankName", b.name, "bankCode", b.code));
                return o("Retval", 0, "Retmsg", "Success", "convenienceFee", r2(Math.min(amount * 0.005, 1000)), "bankList", banks);
            }
            case "POST /CoralPayCB/api/CoralPay/CoralPayReference": {
                Bank b = d.bank(in.req("bankCode"));
                double amount = positive(in.d("paymentAmount"));
                if (!UcpServer.paymentsPaid) return o("Retval", 1, "Retmsg", "The payment request was declined");
                Payment p = new Payment();
                p.ref = "CP" + String.format("%08d", ++d.seq);
                p.type = "CoralPay " + in.s("paymentType", "");
                p.node = in.s("nodeId");
                p.account = in.s("accountNumber");
                p.amount = amount;
                d.payments.add(p);
                record(d, p); // standing in for the payer's bank too: the code is dialled and the payment goes through
                return o("Retval", 0, "Retmsg", "Success", "Response", o("requestId", p.ref, "terminalId", "UCP" + p.node, "amount", amount,
                        "hash", String.format("%08x", (p.ref + amount).hashCode()), "reference", b.ussd + "000*" + p.ref.substring(2) + "#",
                        "transactionId", p.ref));
            }
            case "GET /paystack/bank": {
                boolean only = "true".equals(in.s("pay_with_bank"));
                List<JsonObject> r = new ArrayList<>();
                for (Bank b : d.banks)
                    if (!only || b.payWithBank) r.add(o("name", b.name, "slug", b.name.toLowerCase().replace(' ', '-'), "code", b.code,
                            "longcode", b.code, "pay_with_bank", b.payWithBank, "active", true, "is_deleted", false, "country", "Nigeria",
                            "currency", "NGN", "type", "nuban", "id", d.banks.indexOf(b) + 1));
                return o("status", true, "message", "Banks retrieved", "data", r);
            }
            // Resolves a number only when it matches a member's saved account number and bank
            // name. The Paystack API checks the number with the bank itself and names its
            // top-level key "status", where this answer writes "Status".
            case "GET /paystack/bank/resolve": {
                Bank b = d.bank(in.req("bank_code"));
                for (Member m : d.members)
                    if (in.req("account_number").equals(m.acctNo) && b.name.equalsIgnoreCase(m.bank))
                        return o("Status", true, "message", "Account number resolved",
                                "data", o("account_number", m.acctNo, "account_name", m.acctName, "bank_id", d.banks.indexOf(b) + 1));
                throw fail(422, "Could not resolve account name");
            }
            // Accepts only a reference that PaymentInitialization already made, and reads nothing
            // from the body but the bank code. It answers send_otp whenever paymentsPaid is set.
            // The Paystack charge API requires the email and amount in the request, treats the
            // reference as an optional new one, and its answer uses "status" where this one writes
            // "Status".
            case "POST /paystack/charge": {
                Payment p = payment(d, in.req("reference"));
                JsonElement bank = in.json("bank");
                if (bank == null || !bank.isJsonObject() || !bank.getAsJsonObject().has("code") || !d.bank(bank.getAsJsonObject().get("code").getAsString()).payWithBank)
                    throw fail(400, "Choose a bank that supports pay with bank");
                if (!UcpServer.paymentsPaid) throw declined(p);
                p.status = "send_otp";
                return o("Status", true, "message", "Charge attempted",
                        "data", o("status", "send_otp", "reference", p.ref, "display_text", "Please enter the OTP sent to your phone"));
            }
            case "POST /paystack/charge/submit_otp": {
                Payment p = payment(d, in.req("reference"));
                if (!"send_otp".equals(p.status)) throw fail(400, "No charge is awaiting an OTP");
                // The OTP is only required to be present; its value is never compared with
                // anything, so any OTP passes and only paymentsPaid decides the outcome. Paystack
                // checks it against the code sent to the payer.
                in.req("otp");
                if (!UcpServer.paymentsPaid) throw declined(p);
                p.status = "success";
                return o("Status", true, "message", "Charge attempted",
                        "data", o("status", "success", "reference", p.ref, "display_text", "Approved", "message", "Approved"));
            }
            default:
                throw new Fail(404, error("VALIDATION", "No such endpoint: " + in.method + " " + in.path));
        }
    }

    // ----- registration, loans -----

    private static Object register(Data d, In in) {
        Coop c = d.coop(in.req("Node_id"));
        String username = in.req("username");
        if (d.memberByName(username, c.id) != null) throw fail(409, "Username already exists");
        if (!in.form.isEmpty() && !in.files.contains("image")) throw fail(400, "A passport photograph is required");
        Member m = new Member();
        for (Member x : d.members) m.id = Math.max(m.id, x.id + 1);
        m.node = c.id;
        m.username = username;
        m.first = in.req("FirstName");
        m.last = in.req("LastName");
        m.phone = in.req("phone");
        m.password = m.phone;
        m.requestPassword = "True";
        m.email = in.s("email", "");
        m.address = in.s("Address", "");
        m.gender = in.s("Gender", "");
        m.dob = in.s("DOB", "");
        m.bank = in.s("bank", "");
        m.acctNo = in.s("Customer_AcctNo", "");
        m.acctName = in.s("Customer_AcctName", "");
        m.monthly = in.s("MonthlyContri", null) == null ? 0 : in.d("MonthlyContri");
        for (Product p : d.products)
            if (p.node == c.id && "1".equals(p.cls) && m.accounts.isEmpty()) {
                Account a = new Account();
                a.no = m.id + p.code;
                a.product = p.code;
                m.accounts.add(a);
            }
        d.members.add(m);
        return ok("Registration successful. Your member id is " + m.id + "; log in with your phone number as password.");
    }

    private static Object apply(Data d, In in) {
        Member m = d.member(in.i("id"), in.i("node_id", 0));
        Product p = loanProduct(d, in.req("productCode"));
        double amount = in.d("payAmount");
        int n = in.i("duration");
        checkLoan(p, amount, n);
        List<Guarantor> guarantors = new ArrayList<>();
        JsonElement ids = in.json("guarantorid");
        if (ids != null && ids.isJsonArray())
            for (JsonElement id : ids.getAsJsonArray()) {
                Member g = d.member(id.getAsInt(), m.node);
                if (g.id == m.id) throw fail(400, "You cannot guarantee your own loan");
                for (Guarantor x : guarantors) if (x.id == g.id) throw fail(400, g.name() + " is chosen twice");
                Guarantor x = new Guarantor();
                x.id = g.id;
                guarantors.add(x);
            }
        if (guarantors.size() != p.guarantors) throw fail(400, p.name + " needs " + p.guarantors + " guarantor(s)");
        Loan l = new Loan();
        for (Loan x : d.loans) l.id = Math.max(l.id, x.id + 1);
        l.member = m.id;
        l.account = "30" + String.format("%05d", l.id);
        l.product = p.code;
        l.amount = amount;
        l.term = n;
        l.start = ISO.format(today());
        l.status = "1";
        l.narration = in.s("narration", "");
        l.guarantors = guarantors;
        l.inst = new ArrayList<>(Collections.nCopies(n, "Outstanding"));
        d.loans.add(l);
        return ok("Your application for " + p.name + " of " + f2(amount) + " has been submitted"
                + (guarantors.isEmpty() ? " and is awaiting approval" : " and is awaiting your guarantors' approval"));
    }

    private static Product loanProduct(Data d, String code) {
        Product p = d.product(code);
        if (!"3".equals(p.cls)) throw fail(400, p.name + " is not a loan product");
        return p;
    }

    private static void checkLoan(Product p, double amount, int n) {
        if (amount < p.min || amount > p.max) throw fail(400, "The loan amount must be between " + f2(p.min) + " and " + f2(p.max));
        if (n < 1 || n > p.maxTerm) throw fail(400, "The tenure must be between 1 and " + p.maxTerm + " " + p.freq + "(s)");
    }

    /** {principal, interest} of instalment k: equal principal parts, flat interest of rate % of the amount per period. */
    static double[] instalment(double amount, int n, double rate, int k) {
        double principal = r2(amount / n);
        if (k == n) principal = r2(amount - principal * (n - 1));
        return new double[]{principal, r2(amount * rate / 100)};
    }

    static LocalDateTime due(LocalDateTime start, String freq, int k) {
        return "Week".equalsIgnoreCase(freq) ? start.plusWeeks(k) : "Year".equalsIgnoreCase(freq) ? start.plusYears(k) : start.plusMonths(k);
    }

    private static LocalDateTime due(Data d, Loan l, int k) {
        return due(LocalDateTime.parse(l.start, ISO), d.product(l.product).freq, k);
    }

    static Tx repaymentTx(Data d, Loan l, int k) {
        double[] pi = instalment(l.amount, l.term, d.product(l.product).rate, k);
        return new Tx(ISO.format(due(d, l, k)), r2(pi[0] + pi[1]), "Repayment of instalment " + k);
    }

    private static void markPaid(Data d, Loan l, int k) {
        l.inst.set(k - 1, "Paid");
        Tx t = repaymentTx(d, l, k);
        t.date = ISO.format(now());
        l.tx.add(t);
        if (!l.inst.contains("Outstanding") && !l.inst.contains("Pending")) l.status = "3";
    }

    /** {principal, interest} still owed on the loan. */
    private static double[] owed(Data d, Loan l) {
        double[] r = new double[2];
        for (int k = 1; k <= l.term; k++)
            if (!"Paid".equals(l.inst.get(k - 1))) {
                double[] pi = instalment(l.amount, l.term, d.product(l.product).rate, k);
                r[0] += pi[0];
                r[1] += pi[1];
            }
        return r;
    }

    /** What a running loan still owes, as the negative balance the app strips the sign from; nothing for other loans. */
    private static String balance(Data d, Loan l) {
        double[] o = owed(d, l);
        return "4".equals(l.status) && o[0] + o[1] > 0 ? "-" + f2(o[0] + o[1]) : "0.00";
    }

    private static List<JsonObject> loans(Data d, Member m) {
        List<JsonObject> r = new ArrayList<>();
        for (Loan l : d.loans)
            if (l.member == m.id)
                r.add(o("$id", String.valueOf(r.size() + 1), "AccountNumber", l.account, "CurrentBalance", balance(d, l), "LoanAmount", l.amount,
                        "LoanTerm", l.term, "MatDate", ISO.format(due(d, l, l.term)), "ProductCode", l.product, "StartDate", l.start,
                        "Status", l.status, "TermFreq", d.product(l.product).freq));
        return r;
    }

    private static List<JsonObject> schedule(Data d, Loan l) {
        Product p = d.product(l.product);
        Member m = d.member(l.member, 0);
        double interest = totalInterest(l, p);
        List<JsonObject> r = new ArrayList<>();
        for (int k = 1; k <= l.term; k++) {
            double[] pi = instalment(l.amount, l.term, p.rate, k);
            boolean paid = "Paid".equals(l.inst.get(k - 1));
            r.add(o("$id", String.valueOf(k), "uniqueid", String.valueOf(l.id * 1000 + k), "Account_Number", l.account, "Account_Title", m.name(),
                    "Currency", "NGN", "date_due", MDY.format(due(d, l, k)), "First_Payment_Date", MDY.format(due(d, l, 1)),
                    "I_paid", f2(paid ? pi[1] : 0), "Interest_Rate", p.rate, "interestamt", f2(pi[1]), "Loan_amount", f2(l.amount),
                    "Loan_Purpose", l.narration, "Loan_Term", String.valueOf(l.term), "Maturity_Date", MDY.format(due(d, l, l.term)),
                    "P_paid", f2(paid ? pi[0] : 0), "Pay_order", k, "paymentstatus", l.inst.get(k - 1), "principalamt", f2(pi[0]),
                    "Product_Code", l.product, "Product_Name", p.name, "Repay_Mode", p.freq + "ly", "Settlement_Account", m.accounts.get(0).no,
                    "Start_Date", l.start, "Status", l.status, "Total_Interest", f2(interest), "Total_no_Of_Installment", String.valueOf(l.term),
                    "Total_Principal", f2(l.amount), "Total_Principal_Interest", String.format(Locale.US, "%,.2f", l.amount + interest),
                    "totalrepayamt", f2(pi[0] + pi[1])));
        }
        return r;
    }

    private static double totalInterest(Loan l, Product p) {
        return r2(instalment(l.amount, l.term, p.rate, 1)[1] * l.term);
    }

    /** {savings balance, loan principal owed, loan interest owed, charges of the payment mode, amount paid out}. */
    private static double[] retirement(Data d, Member m, String mode) {
        double balance = 0, principal = 0, interest = 0;
        for (Account a : m.accounts) balance += a.balance;
        for (Loan l : d.loans)
            if (l.member == m.id && "4".equals(l.status)) {
                double[] o = owed(d, l);
                principal += o[0];
                interest += o[1];
            }
        Double charges = null;
        for (Map.Entry<String, Double> e : d.coop("" + m.node).charges.entrySet()) if (e.getKey().equalsIgnoreCase(mode)) charges = e.getValue();
        if (charges == null) throw fail(400, "Unknown payment mode " + mode);
        return new double[]{r2(balance), r2(principal), r2(interest), charges, r2(balance - principal - interest - charges)};
    }

    // ----- accounts, requests, orders -----

    private static List<JsonObject> transactions(Data d, String accountNo, LocalDateTime from, LocalDateTime to, int offset, int fetch) {
        Account a = d.account(accountNo);
        List<Tx> all = new ArrayList<>(a != null ? a.tx : d.loan(accountNo).tx);
        all.sort(Comparator.comparing((Tx t) -> t.date).reversed());
        List<JsonObject> r = new ArrayList<>();
        for (Tx t : all) {
            LocalDateTime at = LocalDateTime.parse(t.date, ISO);
            if ((from != null && at.isBefore(from)) || (to != null && !at.isBefore(to.plusDays(1)))) continue;
            if (offset-- > 0) continue;
            if (r.size() == fetch) break;
            r.add(o("$id", String.valueOf(r.size() + 1), "AccountNo", accountNo, "Amount", f2(t.amount), "Transactiondate", t.date, "Narration", t.narration));
        }
        return r;
    }

    private static LocalDateTime date(String s) {
        if (s == null) return null;
        try {
            return java.time.LocalDate.parse(s, s.contains("/") ? DMY : DateTimeFormatter.ISO_LOCAL_DATE).atStartOfDay();
        } catch (DateTimeParseException e) {
            throw fail(400, "Dates are dd/MM/yyyy");
        }
    }

    private static void credit(Account a, double amount, String narration) {
        a.balance = r2(a.balance + amount);
        a.tx.add(new Tx(ISO.format(now()), amount, narration));
    }

    private static void request(Data d, String type, Member m, String account, double amount, String mode, String ref) {
        Request q = new Request();
        q.type = type;
        q.member = m.id;
        q.node = m.node;
        q.account = account;
        q.amount = amount;
        q.mode = mode;
        q.ref = ref;
        q.date = ISO.format(now());
        d.requests.add(q);
    }

    private static JsonObject pending(String type, double amount, String mode, String date) {
        return o("TranType", type, "Amount", amount, "Status", "Pending", "ModeOfPayment", mode == null ? "" : mode,
                "CreatedDate", LocalDateTime.parse(date, ISO).format(DMY));
    }

    private static List<Order> orders(Data d, In in, boolean cart) {
        Member m = d.member(in.i("id"), in.i("nodeid", 0));
        List<Order> r = new ArrayList<>();
        for (Order x : d.orders) if (x.member == m.id && cart == "Cart".equals(x.status)) r.add(x);
        return r;
    }

    private static Order order(Data d, int id, String status) {
        for (Order x : d.orders) if (x.id == id && (status == null || status.equals(x.status))) return x;
        throw fail(404, "Item not found" + ("Cart".equals(status) ? " in your cart" : ""));
    }

    private static Order payable(Data d, In in, String userKey) {
        Order x = order(d, in.i("transactionId"), null);
        if (x.member != in.i(userKey)) throw fail(404, "Order not found");
        if (!"Approved".equals(x.status)) throw fail(400, "This order is not awaiting payment");
        return x;
    }

    // ----- payments -----

    private static Object initPayment(Data d, In in) {
        String type = in.req("PaymentType");
        Payment p = new Payment();
        p.type = type;
        p.amount = positive(in.d("Amount"));
        p.customer = in.s("Customerid");
        p.node = in.s("Node_ID");
        p.account = in.s("AccountNo");
        p.loanRepayId = in.s("LoanRepayID");
        if ("Paystack_Deposit".equals(type)) {
            if (p.account == null || d.account(p.account) == null) throw fail(404, "Account not found");
        } else if ("Paystack_Loan_Repayment".equals(type)) {
            int id = in.i("LoanRepayID");
            Loan l = d.loan(String.valueOf(id / 1000));
            if (id % 1000 < 1 || id % 1000 > l.term || !"Outstanding".equals(l.inst.get(id % 1000 - 1)))
                throw fail(400, "This instalment is not outstanding");
        } else if (!"Paystack_Registration".equals(type) && !"Paystack_Item_Purchase".equals(type)) throw fail(400, "Unknown payment type " + type);
        Coop c = null;
        for (Coop x : d.cooperatives) if (String.valueOf(x.id).equals(p.node)) c = x;
        p.fee = c == null ? 0 : c.commission;
        p.ref = "PSK" + String.format("%08d", ++d.seq);
        d.payments.add(p);
        return o("$id", "1", "Retval", 0, "Retmsg", "Payment initialised", "CustomerID", p.customer, "NodeID", p.node,
                "PaymentReference", p.ref, "PaymentAmount", f2(p.amount), "Fee", f2(p.fee), "TotalPaymentAmount", f2(p.amount + p.fee),
                "CoopSubAccount", c == null ? "" : c.subAccount, "Bearer", "subaccount");
    }

    /** What a verified payment was for: a contribution credits the account, a repayment pays the instalment, a fee marks the member, an item purchase settles its order. */
    private static void record(Data d, Payment p) {
        if ("Paystack_Deposit".equals(p.type)) credit(d.account(p.account), p.amount, "Contribution (online payment " + p.ref + ")");
        else if ("Paystack_Loan_Repayment".equals(p.type)) {
            int id = Integer.parseInt(p.loanRepayId);
            markPaid(d, d.loan(String.valueOf(id / 1000)), id % 1000);
        } else if ("Paystack_Registration".equals(p.type) && p.customer != null && p.customer.matches("\\d+"))
            d.member(Integer.parseInt(p.customer), 0).regFeePaid = true;
        else if (p.type.replace(' ', '_').endsWith("Item_Purchase")) {
            Order x = order(d, Integer.parseInt(p.account), null);
            x.payMode = p.type.startsWith("CoralPay") ? "USSD" : "Online";
            x.ref = p.ref;
            x.status = "Paid";
        }
        p.recorded = true;
        p.status = "success";
    }

    private static Payment payment(Data d, String ref) {
        for (Payment p : d.payments) if (p.ref.equals(ref)) return p;
        throw fail(404, "Unknown payment reference " + ref);
    }

    private static void requirePaid() {
        if (!UcpServer.paymentsPaid) throw fail(402, "The payment was not successful");
    }

    private static Fail declined(Payment p) {
        p.status = "failed";
        return new Fail(400, o("Status", false, "message", "Charge declined",
                "data", o("status", "failed", "reference", p.ref, "message", "Declined: the bank did not approve this charge")));
    }

    // ----- small helpers -----

    private static String statusName(String code) {
        switch (code) {
            case "1": return "Pending";
            case "2": return "Rejected";
            case "3": return "Loan is closed or fully paid";
            default: return "Running";
        }
    }

    private static double positive(double v) {
        if (v <= 0) throw fail(400, "The amount must be more than 0");
        return v;
    }

    static LocalDateTime now() {
        return LocalDateTime.now().withNano(0);
    }

    static LocalDateTime today() {
        return java.time.LocalDate.now().atStartOfDay();
    }

    static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String f2(double v) {
        return String.format(Locale.US, "%.2f", v);
    }
}
