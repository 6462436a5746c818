package com.nordevex.launcher.model

// Data Class untuk menyimpan informasi kategori
// yang berisi sekumpulan channel di dalamnya.
data class Category(val title: String, val channels: List<Channel>)
