/*
 * Plain holder for one location record: an Integer id, a latitude and longitude pair, a Long date
 * and three Double distance values, each nullable so an absent value stays null. Fields are set
 * through the full constructor or the setters and read back through the getters; nothing is
 * computed or checked here.
 */
package com.bratanor.greendaodb;

/**
 * Entity holding a recorded location and its measured distances.
 */
public class TblLocationMaster {

    /**
     * This is an Integer rather than a Long, so ids above Integer.MAX_VALUE (2147483647) cannot be
     * held.
     */
    private Integer id;
    private Double latitude;
    private Double longitude;
    private Long date;
    /**
     * These are three separate distance values; this class neither computes them nor keeps them
     * consistent with latitude and longitude.
     */
    private Double locationDiffByHaversine;
    private Double locationDiffByInverse;
    private Double locationDiffByAndroid;

    public TblLocationMaster() {
    }

    public TblLocationMaster(Integer id) {
        this.id = id;
    }

    /**
     * Arguments follow field order, id first and the three distances last; code that builds this
     * object from a row must pass them in that order.
     */
    public TblLocationMaster(Integer id, Double latitude, Double longitude, Long date, Double locationDiffByHaversine, Double locationDiffByInverse, Double locationDiffByAndroid) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.date = date;
        this.locationDiffByHaversine = locationDiffByHaversine;
        this.locationDiffByInverse = locationDiffByInverse;
        this.locationDiffByAndroid = locationDiffByAndroid;
    }

    public Long getDate() {
        return date;
    }

    public Integer getId() {
        return id;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLocationDiffByAndroid() {
        return locationDiffByAndroid;
    }

    public Double getLocationDiffByHaversine() {
        return locationDiffByHaversine;
    }

    public Double getLocationDiffByInverse() {
        return locationDiffByInverse;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLocationDiffByAndroid(Double locationDiffByAndroid) {
        this.locationDiffByAndroid = locationDiffByAndroid;
    }

    public void setLocationDiffByHaversine(Double locationDiffByHaversine) {
        this.locationDiffByHaversine = locationDiffByHaversine;
    }

    public void setLocationDiffByInverse(Double locationDiffByInverse) {
        this.locationDiffByInverse = locationDiffByInverse;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

}
