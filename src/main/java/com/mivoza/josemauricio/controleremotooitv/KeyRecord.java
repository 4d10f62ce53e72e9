package com.mivoza.josemauricio.controleremotooitv;

/**
 * Classe que define um registro de tecla; RemoteDao.findTeclas preenche os códigos da linha de
 * tecla, o nome da função e o texto do código hexadecimal.
 */
public class KeyRecord {

    private int controlCode;
    private int functionCode;
    private int hexCode;
    private String functionName;
    private String hexCodes;

    public int getControlCode() {
        return controlCode;
    }

    public void setControlCode(int controlCode) {
        this.controlCode = controlCode;
    }

    public int getFunctionCode() {
        return functionCode;
    }

    public void setFunctionCode(int functionCode) {
        this.functionCode = functionCode;
    }

    public int getHexCode() {
        return hexCode;
    }

    public void setHexCode(int hexCode) {
        this.hexCode = hexCode;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getHexCodes() {
        return hexCodes;
    }

    public void setHexCodes(String hexCodes) {
        this.hexCodes = hexCodes;
    }
}
