// Stand-in for the freight-location (hdgq) SDK (not rebuilt): one shipping note (waybill) as the
// app sends it to the platform and the platform answers it back (interval, send counters).
// Plain bean; field names match the JSON keys the H5 pages send (parsed with Gson).
package com.hdgq.locationlib.entity;

public class ShippingNoteInfo {
    private String shippingNoteNumber;
    private String serialNumber;
    private String startCountrySubdivisionCode;
    private String endCountrySubdivisionCode;
    private Double startLongitude;
    private Double startLatitude;
    private Double endLongitude;
    private Double endLatitude;
    private String startLocationText;
    private String endLocationText;
    private String vehicleNumber;
    private String driverName;
    /** Milliseconds the platform asks between two sends. */
    private long interval;
    /** Sends the platform expected so far for this note (one per interval since start). */
    private int sendCount;
    /** Sends the platform accepted so far for this note. */
    private int alreadySendCount;

    public String getShippingNoteNumber() { return shippingNoteNumber; }
    public void setShippingNoteNumber(String v) { shippingNoteNumber = v; }
    public String getSerialNumber() { return serialNumber; }
    public void setSerialNumber(String v) { serialNumber = v; }
    public String getStartCountrySubdivisionCode() { return startCountrySubdivisionCode; }
    public void setStartCountrySubdivisionCode(String v) { startCountrySubdivisionCode = v; }
    public String getEndCountrySubdivisionCode() { return endCountrySubdivisionCode; }
    public void setEndCountrySubdivisionCode(String v) { endCountrySubdivisionCode = v; }
    public Double getStartLongitude() { return startLongitude; }
    public void setStartLongitude(Double v) { startLongitude = v; }
    public Double getStartLatitude() { return startLatitude; }
    public void setStartLatitude(Double v) { startLatitude = v; }
    public Double getEndLongitude() { return endLongitude; }
    public void setEndLongitude(Double v) { endLongitude = v; }
    public Double getEndLatitude() { return endLatitude; }
    public void setEndLatitude(Double v) { endLatitude = v; }
    public String getStartLocationText() { return startLocationText; }
    public void setStartLocationText(String v) { startLocationText = v; }
    public String getEndLocationText() { return endLocationText; }
    public void setEndLocationText(String v) { endLocationText = v; }
    public String getVehicleNumber() { return vehicleNumber; }
    public void setVehicleNumber(String v) { vehicleNumber = v; }
    public String getDriverName() { return driverName; }
    public void setDriverName(String v) { driverName = v; }
    public long getInterval() { return interval; }
    public void setInterval(long v) { interval = v; }
    public int getSendCount() { return sendCount; }
    public void setSendCount(int v) { sendCount = v; }
    public int getAlreadySendCount() { return alreadySendCount; }
    public void setAlreadySendCount(int v) { alreadySendCount = v; }
}
