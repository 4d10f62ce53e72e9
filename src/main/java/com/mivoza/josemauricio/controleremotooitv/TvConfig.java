package com.mivoza.josemauricio.controleremotooitv;

/**
 * Classe que define as configurações de tv.
 */
public class TvConfig {
    /**
     * Código do Id vinculado.
     */
    private int linkedTvId;
    /**
     * Flags de configuração.
     */
    private boolean[] flags;

    /**
     * Obtém o código do Id vinculado.
     * @return Código do Id vinculado.
     */
    public int getLinkedTvId() {
        // TvLinkDialog compares this with each device's control code to preselect a row, and updates it
        // when a TV is linked.
        return linkedTvId;
    }

    /**
     * Define o código do Id vinculado.
     * @param linkedTvId Código do Id vinculado.
     */
    public void setLinkedTvId(int linkedTvId) {
        this.linkedTvId = linkedTvId;
    }

    /**
     * Define as flags de configuração.
     * @param flags Flags de configuração.
     */
    public void setFlags(boolean[] flags) {
        // The array is stored without copying. GeneralConfigDialog reads indexes 5, 6 and 7, so it
        // needs at least 8 entries.
        this.flags = flags;
    }

    /**
     * Obtém as flags de configuração.
     * @return Flags de configuração.
     */
    public boolean[] getFlags() {
        // This returns the same array, so writes to its elements change these settings in place.
        return flags;
    }
}
