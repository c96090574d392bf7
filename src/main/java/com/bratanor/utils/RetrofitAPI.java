/*
 * Declares the Retrofit service whose methods each map to one POST endpoint, named by the path
 * string relative to the client's base URL. Most methods send a Map of string fields form-encoded,
 * and three send multipart bodies that pair text parts with file parts. Replies are parsed into
 * BaseRetroResponse, typed by the payload the screen needs, or into GlobalRetroResponse for
 * expenses. Void is used where the reply body is not read. Each method returns an unsent Call, so
 * the caller decides whether to run it synchronously or enqueue it with a callback.
 */
package com.bratanor.utils;

import com.bratanor.model.Bank;
import com.bratanor.model.BaseRetroResponse;
import com.bratanor.model.Category;
import com.bratanor.model.CollectionList;
import com.bratanor.model.CollectionWiseTargetAchievement;
import com.bratanor.model.DealerCodeModel;
import com.bratanor.model.DealerName;
import com.bratanor.model.DealerwiseOutstanding;
import com.bratanor.model.DispatchList;
import com.bratanor.model.Employee;
import com.bratanor.model.Expense;
import com.bratanor.model.Expenses;
import com.bratanor.model.FarmerDetails;
import com.bratanor.model.GlobalRetroResponse;
import com.bratanor.model.Leave;
import com.bratanor.model.LocationRout;
import com.bratanor.model.ModelReportingPerson;
import com.bratanor.model.OrderList;
import com.bratanor.model.OutletDetails;
import com.bratanor.model.Product;
import com.bratanor.model.ProductCategory;
import com.bratanor.model.ProductMaster;
import com.bratanor.model.ProductSpeciality;
import com.bratanor.model.Schemes;
import com.bratanor.model.TargetAchievement;
import com.bratanor.model.Testimonial;
import com.bratanor.model.Vehicle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Each path string must match the server route exactly, spelling included, because Retrofit
 * appends it to the base URL as written.
 */
public interface RetrofitAPI {

    //api to check mobile number is registered or not
    @FormUrlEncoded
    @POST("isMobileNoRegistered")
    Call<BaseRetroResponse> isMobileNoRegistered(@FieldMap Map<String, String> request);

    //api to check entered dealer code is used or avaliable
    @FormUrlEncoded
    @POST("checkDealerCode")
    Call<BaseRetroResponse<List<DealerCodeModel>>> checkDealerCode(@FieldMap Map<String, String> request);

    //api to add Existing Dealer Location
    @FormUrlEncoded
    @POST("addExistingDealerLocation")
    Call<BaseRetroResponse> addExistingDealerLocation(@FieldMap Map<String, String> request);

    //api to add location diagnose location data
    @FormUrlEncoded
    @POST("diagnosePinLocation")
    Call<BaseRetroResponse> diagnosePinLocation(@FieldMap Map<String, String> request);

    //api to get nearby outlets
    @FormUrlEncoded
    @POST("getNearByOutlets")
    Call<BaseRetroResponse<List<OutletDetails>>> getNearByOutlets(@FieldMap Map<String, String> requestString);

    //api to get farmers list
    @FormUrlEncoded
    @POST("getFarmerDetails")
    Call<BaseRetroResponse<List<FarmerDetails>>> getFarmerList(@FieldMap Map<String, String> requestString);

    //api to get user wise location route from server
    @FormUrlEncoded
    @POST("getUserWiseLocationDetails")
    Call<BaseRetroResponse<LocationRout>> getUserWiseLocationDetails(@FieldMap Map<String, String> requestString);

    /**
     * The Java name is shorter than the route it posts to, so search by route when tracing server
     * behaviour; the payload is one TargetAchievement object, not a list.
     */
    @FormUrlEncoded
    @POST("getEmployeeAchievementProductWise")
    Call<BaseRetroResponse<TargetAchievement>> getEmployeeAchievement(@FieldMap Map<String, String> data);

    /**
     * Returns a single CollectionWiseTargetAchievement object built from the fields in the map.
     */
    @FormUrlEncoded
    @POST("getCollectionWiseTarget")
    Call<BaseRetroResponse<CollectionWiseTargetAchievement>> getCollectionWiseTarget(@FieldMap Map<String, String> data);
    //api for stock inward
    @FormUrlEncoded
    @POST("addStock")
    Call<BaseRetroResponse<String>> addStock(@FieldMap Map<String, String> data);


    //get product list to select while stock inward process
    @FormUrlEncoded
    @POST("getProductsForStock")
    Call<BaseRetroResponse<ArrayList<Category>>> getProductsForStock(@FieldMap Map<String, String> data);

    //api to get product detail rates
    @FormUrlEncoded
    @POST("getProductDetailRates")
    Call<BaseRetroResponse<ArrayList<ProductMaster>>> getProductDetailRates(@FieldMap Map<String, String> data);

    //api to add order
    @FormUrlEncoded
    @POST("placeOrder")
    Call<BaseRetroResponse<String>> placeOrder(@FieldMap Map<String, String> data);

    //api to get list of reporting person
    @FormUrlEncoded
    @POST("getReportingEmployees")
    Call<BaseRetroResponse<ArrayList<ModelReportingPerson>>> getReportingEmployees(@FieldMap Map<String, String> data);


    //api to get order list
    @FormUrlEncoded
    @POST("getOrderList")
    Call<BaseRetroResponse<ArrayList<OrderList>>> getOrderList(@FieldMap Map<String, String> data);

    //api to get dealer wise outstanding
    @FormUrlEncoded
    @POST("getDealerwiseOutstanding")
    Call<BaseRetroResponse<ArrayList<DealerwiseOutstanding>>> getDealerwiseOutstanding(@FieldMap Map<String, String> data);

    //api to get collection list
    @FormUrlEncoded
    @POST("getCollectionList")
    Call<BaseRetroResponse<ArrayList<CollectionList>>> getCollectionList(@FieldMap Map<String, String> data);

    //api to get dispatch details
    @FormUrlEncoded
    @POST("getDispatchDetails")
    Call<BaseRetroResponse<ArrayList<DispatchList>>> getDispatchDetails(@FieldMap Map<String, String> data);

    //api to get employees list
    @POST("getEmployeeList")
    Call<BaseRetroResponse<ArrayList<Employee>>> getEmployeeList();

    /**
     * Call<Void> means Retrofit discards the reply body, so the caller only learns whether the
     * HTTP call succeeded; the route keeps its own spelling.
     */
    @FormUrlEncoded
    @POST("sendLiveLcation")
    Call<Void> sendLiveLcation(@FieldMap Map<String, String> data);

    //api to get farmer testimonials
    @POST("getFarmerTestimonial")
    Call<BaseRetroResponse<ArrayList<Testimonial>>> getFarmerTestimonial();

    /**
     * Fields in the map become form fields with the map's keys, so the search term key is set by
     * the caller, not here.
     */
    @FormUrlEncoded
    @POST("searchDealers")
    Call<BaseRetroResponse<ArrayList<DealerName>>> searchDealers(@FieldMap Map<String, String> data);
    /**
     * The method name differs from the route, which is getProducts; products come back grouped
     * under ProductCategory entries.
     */
    @FormUrlEncoded
    @POST("getProducts")
    Call<BaseRetroResponse<ArrayList<ProductCategory>>> getProductsForOrder(@FieldMap Map<String, String> data);
    //api to get product speciality images
    @FormUrlEncoded
    @POST("getProductSpecialityImages")
    Call<BaseRetroResponse<ArrayList<ProductSpeciality>>> getProductSpecialityImages(@FieldMap Map<String, String> data);


    @FormUrlEncoded
    @POST("getProductStock")
    Call<BaseRetroResponse<ArrayList<Product>>> getProductStock(@FieldMap Map<String, String> getProductStock);

    /**
     * Like sendLiveLcation, the reply body is discarded and only call success is visible.
     */
    @FormUrlEncoded
    @POST("sendCommand")
    Call<Void> sendCommand(@FieldMap Map<String, String> data);
    /**
     * Returns the scheme list as an ArrayList of Schemes.
     */
    @FormUrlEncoded
    @POST("getSchemes")
    Call<BaseRetroResponse<ArrayList<Schemes>>> getSchemes(@FieldMap Map<String, String> data);

    //vehicle type api
    @FormUrlEncoded
    @POST("getVehicleType")
    Call<BaseRetroResponse<ArrayList<Vehicle>>> getVehicleType(@FieldMap Map<String, String> data);
    //expense types api
    @FormUrlEncoded
    @POST("getExpenses")
    Call<GlobalRetroResponse<Expenses>> getExpenses(@FieldMap Map<String, String> data);
    @Multipart
    @POST("add_expense_details")
    Call<BaseRetroResponse<String>> add_expense_details(
            @PartMap Map<String, RequestBody> requestBodyMap,
            @Part MultipartBody.Part[] files);
    /**
     * Returns one Expense object carrying the limit for the period given in the map.
     */
    @FormUrlEncoded
    @POST("getMonthlyDaLimit")
    Call<BaseRetroResponse<Expense>> getMonthlyDaLimit(@FieldMap Map<String, String> paramMap);
    /**
     * Uses the raw BaseRetroResponse with no type argument, so no typed payload is read from the
     * reply.
     */
    @FormUrlEncoded
    @POST("addShopInOut")
    Call<BaseRetroResponse> addShopInOut(@FieldMap Map<String, String> requestString);

    /**
     * Shares the DealerName model with searchDealers, so the same list handling can show outlets
     * from either route.
     */
    @FormUrlEncoded
    @POST("getTalukaWiseOutletForOrder")
    Call<BaseRetroResponse<ArrayList<DealerName>>> getTalukaWiseOutletForOrder(@FieldMap Map<String, String> data);

    /**
     * Raw response type; the caller reads only the wrapper's own fields.
     */
    @FormUrlEncoded
    @POST("addLeaveDetails")
    Call<BaseRetroResponse> addLeaveDetails(@FieldMap Map<String, String> request);

    /**
     * Same multipart shape as add_expense_details, text parts plus an array of file parts, but
     * with a raw response type.
     */
    @Multipart
    @POST("submitPaymentDetails")
    Call<BaseRetroResponse> submitPaymentDetails( @PartMap Map<String, RequestBody> data, @Part MultipartBody.Part[] files);

    /**
     * Returns leave records for the filters in the map as an ArrayList of Leave.
     */
    @FormUrlEncoded
    @POST("getLeaveDetails")
    Call<BaseRetroResponse<ArrayList<Leave>>> getLeaveDetails(@FieldMap Map<String, String> data);

    @POST("getBankDetails")
    Call<BaseRetroResponse<ArrayList<Bank>>> getBankDetails();

    /**
     * Form-encoded location fields; the reply has no typed payload.
     */
    @FormUrlEncoded
    @POST("addLocation")
    Call<BaseRetroResponse> addLocation(@FieldMap Map<String, String> requestString);

    //api to add gps information
    @FormUrlEncoded
    @POST("addGpsInfo")
    Call<BaseRetroResponse> addGpsInfo(@FieldMap Map<String, String> requestString);

    /**
     * Takes a single Part instead of an array, so exactly one file goes with the text parts.
     */
    @Multipart
    @POST("add_in_out_details")
    Call<BaseRetroResponse<String>> addInoutDetails(
            @PartMap Map<String, RequestBody> requestBodyMap,
            @Part MultipartBody.Part file);

}
