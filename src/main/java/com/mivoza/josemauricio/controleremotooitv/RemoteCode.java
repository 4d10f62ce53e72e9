package com.mivoza.josemauricio.controleremotooitv;

/**
 * Classe que define a entidade de código de controle remoto.
 */
public class RemoteCode {
    /**
     * Id de controle.
     */
    private int controlId;
    /**
     * Código do grupo do controle remoto.
     */
    private int groupCode;
    /**
     * Código da marca do controle remoto.
     */
    private int brandCode;
    /**
     * Código Hexadecimal.
     */
    private int hexCode;
    /**
     * Código da função.
     */
    private int functionCode;
    /**
     * Nome do controle remoto.
     */
    public String name;

    public int getControlId() {
        return controlId;
    }

    public void setControlId(int controlId) {
        this.controlId = controlId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(int groupCode) {
        this.groupCode = groupCode;
    }

    /**
     * TvLinkDialog lists only codes whose brand code is 1 or 6.
     */
    public int getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(int brandCode) {
        this.brandCode = brandCode;
    }

    public int getHexCode() {
        return hexCode;
    }

    public void setHexCode(int hexCode) {
        this.hexCode = hexCode;
    }

    /**
     * TvLinkDialog passes this to findControle to look up the matching DeviceInfo.
     */
    public int getFunctionCode() {
        return functionCode;
    }

    public void setFunctionCode(int functionCode) {
        this.functionCode = functionCode;
    }

    /**
     * This reads the public name field, which may also be set directly without setName.
     */
    public String getName(){
        return name;
    }
}
