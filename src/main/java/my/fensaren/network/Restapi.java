package my.fensaren.network;

import c.h_2;

import my.fensaren.pojo.response.LocationResponse;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface Restapi {


    /**
     * Sends the city code as the "data" query parameter of a POST.
     */
    @POST("api/manageapi.php")
    h_2<LocationResponse> getmManageLocation(@Query("data")String cityCode);
}
