package my.fensaren.network;

import my.fensaren.pojo.response.LocationResponse;

import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

public interface Restapi {


    /**
     * Sends a report, as JSON, in the "data" query parameter of a POST.
     */
    @POST("api/manageapi.php")
    Observable<LocationResponse> getmManageLocation(@Query("data")String data);
}
