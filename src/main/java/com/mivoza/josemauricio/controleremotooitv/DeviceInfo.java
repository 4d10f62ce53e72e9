package com.mivoza.josemauricio.controleremotooitv;

/**
 * Classe que define a entidade de dispositivo (combina as entidades de marca e grupo).
 */
public class DeviceInfo {
    /**
     * Código da marca do dispositivo.
     */
    private int brandId;
    /**
     * Código do grupo do dispositivo.
     */
    private int groupId;
    /**
     * Código do dispositivo.
     */
    private int deviceCode;
    /**
     * Nome da marca.
     */
    private String brandName;
    /**
     * Stored as text, unlike the numeric codes.
     */
    private String codeKey;
    /**
     * Id da tv.
     */
    private int tvId;
    /**
     * Rótulo.
     */
    private String label;
    /**
     * Status de configuração.
     */
    private int status;
    /**
     * Código antigo.
     */
    private int codeOld;
    /**
     * Texto de data de configuração.
     */
    private String dateText;
    /**
     * Layout do dispositivo.
     */
    private RemoteLayout layout;

    /**
     * Stays null until setLayout is called.
     */
    public RemoteLayout getLayout() {
        return layout;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setLayout(RemoteLayout layout) {
        this.layout = layout;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setCodeKey(String codeKey) {
        this.codeKey = codeKey;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setDeviceCode(int deviceCode) {
        this.deviceCode = deviceCode;
    }

    /**
     * TvLinkDialog shows this text as the row label.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    public int getDeviceCode() {
        return deviceCode;
    }

    /**
     * TvLinkDialog compares this with the linked id in TvConfig to pick the preselected row.
     */
    public void setTvId(int id){
        tvId = id;
    }

    public void setDateText(String dateText) {
        this.dateText = dateText;
    }

    public String getCodeKey(){
        return codeKey;
    }

    public void setCodeOld(int codeOld) {
        this.codeOld = codeOld;
    }

    public int getTvId(){
        return tvId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLabel(){
        return label;
    }

    public int getStatus() {
        return status;
    }

    public int getCodeOld() {
        return codeOld;
    }

    public String getDateText() {
        return dateText;
    }
}
