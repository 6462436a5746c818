package com.nordevex.launcher.model

// Data Class untuk menyimpan detail sebuah channel
data class Channel(
    val name: String,           // Nama channel yang tampil di UI
    val category: String,       // Induk kategorinya
    val thumbnail: String,      // Link URL gambar poster/logo channel
    val streamUrl: String,      // Link URL utama streamingnya
    val licenseType: String,    // Tipe DRM jika channel terenkripsi
    val licenseKey: String,     // Key lisensi jika DRM aktif
    val userAgent: String,      // User Agent yang disyaratkan server
    val referer: String,        // Website asal player request
    val origin: String = "",    // Properti tambahan Browser Origin Header
    val cookie: String = "",    // Properti tambahan Session/Auth Cookie 
    val tag: String = "",
    val subtitleUrl: String = "",
    val tvgType: String = ""    // Tipe tvg tambahan
)
