package com.torbedor.iReader.nativeBookStore.model;

/** The store's pop-up advertisement; the home page takes it but shows none. */
public class StorePopADBean {
}
