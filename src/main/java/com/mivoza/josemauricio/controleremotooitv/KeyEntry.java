/*
 * Holds one key's name and its code value; both stay null until their setters run.
 */
package com.mivoza.josemauricio.controleremotooitv;

/**
 * Classe que define a entidade tecla.
 */
public class KeyEntry {

    private com.c.a.c.c code;
    private String name;

    public com.c.a.c.c getCode() {
        return code;
    }

    public void setCode(com.c.a.c.c code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
