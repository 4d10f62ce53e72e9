package com.mivoza.josemauricio.controleremotooitv;

/**
 * Classe que define a entidade de código de controle remoto.
 */
public class RemoteCode {
    /**
     * Id da linha.
     */
    private int id;
    /**
     * Código do aplicativo.
     */
    private int appCode;
    /**
     * Código do grupo do controle remoto.
     */
    private int groupCode;
    /**
     * Código do controle antigo.
     */
    private int codeOld;
    /**
     * Código do controle novo.
     */
    private int codeNew;
    /**
     * Texto de data.
     */
    public String date;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getAppCode() {
        return appCode;
    }

    public void setAppCode(int appCode) {
        this.appCode = appCode;
    }

    /**
     * TvLinkDialog lists only codes whose group code is 1 or 6.
     */
    public int getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(int groupCode) {
        this.groupCode = groupCode;
    }

    public int getCodeOld() {
        return codeOld;
    }

    public void setCodeOld(int codeOld) {
        this.codeOld = codeOld;
    }

    /**
     * TvLinkDialog passes this to findControle to look up the matching DeviceInfo.
     */
    public int getCodeNew() {
        return codeNew;
    }

    public void setCodeNew(int codeNew) {
        this.codeNew = codeNew;
    }

    /**
     * This reads the public date field, which may also be set directly without setDate.
     */
    public String getDate(){
        return date;
    }
}
