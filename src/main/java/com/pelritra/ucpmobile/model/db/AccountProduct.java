/*
 * Keeps a local SQLite copy of the product list through ActiveAndroid and answers lookups against
 * it. saveNewRecord replaces every row with rows built from response DTOs, with the delete and
 * inserts in one transaction. The read methods query that table directly: getProductNameList
 * filters names by a product class chosen from ProductMode, and getCodeFromName and
 * getNameFromCode map between code and name. No state is shared besides the table, so reads see
 * whatever the last committed save left.
 */
package com.pelritra.ucpmobile.model.db;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.pelritra.ucpmobile.web.dto.LoanProductResponseDto;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

import static com.pelritra.ucpmobile.util.AppUtil.debug;
import static com.pelritra.ucpmobile.util.AppUtil.error;

/**
 * Lombok generates the accessors used below, and equality includes the ActiveAndroid Model state
 * through callSuper.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Table(name = "AccountProduct")
public class AccountProduct extends Model {

    @Column(index = true, name = "account_product_id")
    private int accountProductId;

    @Column(name = "product_name")
    private String productName;

    @Column(name = "product_class")
    private int productClass;

    @Column(name = "product_code")
    private String productCode;


    /**
     * ActiveAndroid builds rows read by Select through a no-argument constructor, so this one has
     * to stay.
     */
    public AccountProduct(){
        super();
    }


    /**
     * Each field is trimmed before storing, and the class text must parse as an int, for example "
     * 3 " becomes 3. A non-numeric class throws NumberFormatException, and a null field throws
     * NullPointerException.
     */
    public AccountProduct(LoanProductResponseDto responseDto){
        super();
        setProductName(responseDto.getProductName().trim());
        setProductClass(Integer.parseInt(responseDto.getProductClass().trim()));
        setProductCode(responseDto.getProductCode().trim());
    }

    /**
     * Used only for the row count logged after a save.
     */
    private static List<AccountProduct> getAll(){
        return new Select().from(AccountProduct.class).execute();
    }


    /**
     * Rows are deleted inside the transaction, so a failure while inserting keeps the old rows.
     * Returns false if any insert throws.
     */
    public static boolean saveNewRecord(List<LoanProductResponseDto> data) {
        boolean successful = true;
        // The delete and all inserts share one transaction, so either the whole list replaces the
        // old rows or nothing changes.
        ActiveAndroid.beginTransaction();
        try{
            deleteTable();
            debug("Saving products to database...");
            // Each save runs inside the open transaction; an empty list still commits, leaving the
            // table empty.
            for (LoanProductResponseDto dto : data){
                new AccountProduct(dto).save();
            }

            ActiveAndroid.setTransactionSuccessful();
            debug("Products Saved");
        }catch (Exception e){
            error("error while saving AccountProduct to db");
            e.printStackTrace();
            successful = false;

        }finally {
            // This commits only if setTransactionSuccessful was reached; otherwise the delete and
            // the inserts are rolled back.
            ActiveAndroid.endTransaction();
            // This runs after endTransaction, so the count shows the committed rows, or the old
            // rows after a rollback.
            debug("size of AccountProduct in the db now: " + getAll().size());
        }
        return successful;
    }

    /**
     * No where clause, so every row is removed.
     */
    private static void deleteTable(){
        new Delete()
                .from(AccountProduct.class)
                .execute();
    }

    public static ArrayList<String> getProductNameList(ProductMode productMode){
        debug("about to get list of product names");
        ArrayList<String> productNameList = new ArrayList<>();
        // Any mode other than SAVING falls into the loan branch, so class 3.
        int productType;
        if (productMode == ProductMode.SAVING){
            debug(" for contributions");
            productType = 1; // contributions use product class 1
        }else {
            debug(" for loan application");
            productType = 3; // loan applications use product class 3
        }
        // The class is bound as a query parameter, and products come back in the order the query
        // returns them.
        List<AccountProduct> products = new Select()
                .from(AccountProduct.class)
                .where("product_class = ?", productType)
                .execute();
        for (AccountProduct product : products){
            productNameList.add(product.getProductName());
        }
        debug("list of product name got successfully");
        return productNameList;
    }

    /**
     * executeSingle returns the first matching row, so this relies on product names being unique.
     * Returns null when no row has this name.
     */
    public static String getCodeFromName(String productName){
        debug("about to get product code from the product name");
        AccountProduct product = new Select()
                .from(AccountProduct.class)
                .where("product_name = ?", productName)
                .executeSingle();
        return product == null ? null : product.getProductCode();
    }


    public static String getNameFromCode(String productCode) {
        debug("about to get product name from the product code");
        AccountProduct product = new Select()
                .from(AccountProduct.class)
                .where("product_code = ?", productCode)
                .executeSingle();

        // When no row matches, product is null, and the resulting NullPointerException is caught
        // so the method returns null.
        try{
            return product.getProductName();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Selects the product class filter in getProductNameList.
     */
    public enum ProductMode{
        LOAN_APPLICATION, SAVING
    }

    /**
     * Only name, class and code are printed; the id column is left out.
     */
    @Override
    public String toString() {
        return "AccountProduct{" +
                "productName='" + productName + '\'' +
                ", productCode=" + productClass +
                ", loanProductCode='" + productCode + '\'' +
                '}';
    }
}
