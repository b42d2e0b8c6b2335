/*
 * Carries one location report as private string fields that are only set, never read, through the
 * shown methods, so the object is filled field by field and leaves the app only as a whole when
 * serialized. Any field left unset stays null. LocationMonitoringApi extends it with a submit
 * date.
 */
package my.fensaren.pojo.request;

/**
 * The first location report, sent as JSON in the "data" parameter.
 */
public class LocationRequestApi {
    private String action;
    private String lat;
    private String lng;
    private String phone;
    private String uemail;
    private String uname;

    public void setAction(String action) {
        this.action = action;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUemail(String uemail) {
        this.uemail = uemail;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }
}
