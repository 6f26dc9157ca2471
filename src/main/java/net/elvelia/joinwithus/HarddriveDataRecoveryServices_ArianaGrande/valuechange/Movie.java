/*
 * Holds one video's thumbnail URL (gambar), title (judul) and kaitkan string, each fixed at
 * construction.
 */
package net.elvelia.joinwithus.HarddriveDataRecoveryServices_ArianaGrande.valuechange;

public class Movie {
    private String gambar, judul, kaitkan;

    public Movie(String gambar, String judul, String kaitkan) {
        this.gambar = gambar;
        this.judul = judul;
        this.kaitkan = kaitkan;
    }

    public String getGambar() {
        return gambar;
    }

    public String getJudul() {
        return judul;
    }

    public String getKaitkan() {
        return kaitkan;
    }
}
