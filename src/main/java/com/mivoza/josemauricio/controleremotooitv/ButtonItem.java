package com.mivoza.josemauricio.controleremotooitv;

/**
 * Classe que define um item de lista; RemoteDao.findGrupos põe cod_grupo na posição e grupo_nome
 * no título.
 */
public class ButtonItem {

    private int position;
    private String title;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
