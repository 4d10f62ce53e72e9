/*
 * Holds one marca row (brand code, group code and name), filled column by column by
 * RemoteDao.findMarcas.
 */
package com.mivoza.josemauricio.controleremotooitv;

public class Marca {

    private int codMarca;
    private int codGrupo;
    private String marcaNome;

    public Marca(){

    }

    public String getMarcaNome() {
        return marcaNome;
    }

    public void setCodGrupo(int codGrupo) {
        this.codGrupo = codGrupo;
    }

    public void setMarcaNome(String marcaNome) {
        this.marcaNome = marcaNome;
    }

    public int getCodMarca() {
        return codMarca;
    }

    public void setCodMarca(int codMarca) {
        this.codMarca = codMarca;
    }
}
