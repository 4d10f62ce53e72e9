package com.mivoza.josemauricio.controleremotooitv;

/**
 * Classe que define a entidade de dispositivo (combina as entidades de marca e grupo).
 */
public class DeviceInfo {
    /**
     * Id da linha do dispositivo.
     */
    private int id;
    /**
     * Código da marca do dispositivo.
     */
    private int brandCode;
    /**
     * Código do grupo do dispositivo.
     */
    private int groupCode;
    /**
     * Nome da marca.
     */
    private String brandName;
    /**
     * Nome do grupo.
     */
    private String groupName;
    /**
     * Código do controle.
     */
    private int controlCode;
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

    public void setId(int id) {
        this.id = id;
    }

    public void setLayout(RemoteLayout layout) {
        this.layout = layout;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public int getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(int brandCode) {
        this.brandCode = brandCode;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setGroupCode(int groupCode) {
        this.groupCode = groupCode;
    }

    /**
     * TvLinkDialog shows this text as the row label.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    public int getGroupCode() {
        return groupCode;
    }

    /**
     * TvLinkDialog compares this with the linked id in TvConfig to pick the preselected row.
     */
    public void setControlCode(int controlCode){
        this.controlCode = controlCode;
    }

    public void setDateText(String dateText) {
        this.dateText = dateText;
    }

    public String getGroupName(){
        return groupName;
    }

    public void setCodeOld(int codeOld) {
        this.codeOld = codeOld;
    }

    public int getControlCode(){
        return controlCode;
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
