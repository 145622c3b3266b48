/*
 * Callback receiving a chosen country's id, name, code and dialling code.
 */
package com.brameLia.Coeur.CountryPicker;

/**
 * Pays choisi dans le CountryPicker.
 */
public interface CountryPickerListener {
    void onSelectCountry(Integer id_country, String name, String code, String dialCode);
}
