/*
 * Holds one card's title and drawable resource ID, which GetItem copies into a card row.
 */
package net.elvelia.joinwithus.HarddriveDataRecoveryServices_ArianaGrande.valuechange;

public class Chose {
    private String judul;
    private int gambar, id;

    public Chose(String judul, int gambar, int id) {
        this.judul = judul;
        this.gambar = gambar;
        this.id = id;
    }

    public String getJudul() {
        return judul;
    }

    public int getGambar() {
        return gambar;
    }
}
