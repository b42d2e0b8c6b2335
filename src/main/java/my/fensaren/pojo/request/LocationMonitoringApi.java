package my.fensaren.pojo.request;

/**
 * The periodic monitor report, sent as JSON in the "data" parameter.
 */
public class LocationMonitoringApi {
    private String action;
    private String lat;
    private String lng;
    private String phone;
    private String submit_date;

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

    public void setSubmit_date(String submit_date) {
        this.submit_date = submit_date;
    }
}
