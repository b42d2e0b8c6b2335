package my.fensaren.pojo.request;

/**
 * The periodic monitor report, sent as JSON in the "data" parameter: a location report with its
 * submit date and no e-mail or name.
 */
public class LocationMonitoringApi extends LocationRequestApi {
    private String submit_date;

    public void setSubmit_date(String submit_date) {
        this.submit_date = submit_date;
    }
}
