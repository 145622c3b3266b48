/*
 * Checks a code typed by the user and reports through InterfacesIap which purchase it unlocks. Two
 * fixed command words are tested first, then codes for all cities, for one country or for one
 * city. Valid codes are recomputed on each call by hashing, with SHA-1, a salted format built from
 * the CURRENT_APPLICATION build constant, the current date at three precisions and the scope.
 * Codes therefore expire as the year, month or day changes. resetOffline undoes city purchases
 * through Ville.
 */
package com.brameLia.Coeur.Utilities;

import com.brameLia.Coeur.BuildConfig;
import com.brameLia.Coeur.Objects.SQLLite.Pays;
import com.brameLia.Coeur.Objects.SQLLite.Ville;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

public class IapUtilities {
    /**
     * Calls onResult with one of these pairs: (0, "reset"), (0, "switch_the_super_admin"), (-1,
     * "all"), (country id, "country") or (city id, "city"). It passes (0, "") when nothing matches
     * or anything throws.
     */
    static public void getBuyCodeCorrespondance(String codeEntre, InterfacesIap returnInterface) {
        try {
            // A buy code is the first 6 hex chars of the SHA-1 of this schema, valid for the current year, month or day
            String schemaBuyCode = "BUY_CODE_SALT_%1$s-%2$s-%3$s-%4$d_BUY_CODE_SALT";

            // The all scope uses -1 as its id. The three variants differ only in the date string,
            // so a code stays valid for a year, a month or a day.
            String schemaCodeAllCitiesAnnee = String.format(schemaBuyCode, com.brameLia.Coeur.BuildConfig.CURRENT_APPLICATION, getDateForBuyCode("Année"), "all", -1);
            String schemaCodeAllCitiesMois = String.format(schemaBuyCode, com.brameLia.Coeur.BuildConfig.CURRENT_APPLICATION, getDateForBuyCode("Mois"), "all", -1);
            String schemaCodeAllCitiesJour = String.format(schemaBuyCode, com.brameLia.Coeur.BuildConfig.CURRENT_APPLICATION, getDateForBuyCode("Jour"), "all", -1);


            // encodeHex gives lowercase hex, and equals is case-sensitive, so a code matches only
            // when typed as 6 lowercase hex characters.
            String codeAllCitiesAnnee = new String(Hex.encodeHex(DigestUtils.sha1(schemaCodeAllCitiesAnnee))).substring(0, 6);
            String codeAllCitiesMois = new String(Hex.encodeHex(DigestUtils.sha1(schemaCodeAllCitiesMois))).substring(0, 6);
            String codeAllCitiesJour = new String(Hex.encodeHex(DigestUtils.sha1(schemaCodeAllCitiesJour))).substring(0, 6);

            // Command words are tested first. A null codeEntre throws here and ends as (0, "").
            if (codeEntre.equals("RESET")) {
                returnInterface.onResult(0, "reset");
            } else if (codeEntre.equals("SWITCH_THE_SUPER_ADMIN")) {
                returnInterface.onResult(0, "switch_the_super_admin");
            } else if (codeAllCitiesAnnee.equals(codeEntre) || codeAllCitiesMois.equals(codeEntre) || codeAllCitiesJour.equals(codeEntre)) {
                returnInterface.onResult(-1, "all");
            } else {
                // Countries are tried before cities, and the first match returns, so if a country
                // code and a city code ever coincide, the country wins.
                for (Pays unPays : Pays.getPaysAvailable("")) {

                    String schemaCodeCountryAnnee = String.format(schemaBuyCode, com.brameLia.Coeur.BuildConfig.CURRENT_APPLICATION, getDateForBuyCode("Année"), "country", unPays.getIdPays());
                    String schemaCodeCountryMois = String.format(schemaBuyCode, com.brameLia.Coeur.BuildConfig.CURRENT_APPLICATION, getDateForBuyCode("Mois"), "country", unPays.getIdPays());
                    String schemaCodeCountryJour = String.format(schemaBuyCode, com.brameLia.Coeur.BuildConfig.CURRENT_APPLICATION, getDateForBuyCode("Jour"), "country", unPays.getIdPays());


                    String codeCountryAnnee = new String(Hex.encodeHex(DigestUtils.sha1(schemaCodeCountryAnnee))).substring(0, 6);
                    String codeCountryMois = new String(Hex.encodeHex(DigestUtils.sha1(schemaCodeCountryMois))).substring(0, 6);
                    String codeCountryJour = new String(Hex.encodeHex(DigestUtils.sha1(schemaCodeCountryJour))).substring(0, 6);

                    if (codeCountryAnnee.equals(codeEntre) || codeCountryMois.equals(codeEntre) || codeCountryJour.equals(codeEntre)) {
                        returnInterface.onResult(unPays.getIdPays(), "country");
                        return;
                    }
                }
                // Each country and city costs three SHA-1 hashes per call, so the work grows with
                // the number of entries loaded.
                for (Ville uneVille : Ville.getVillesList()) {


                    String schemaCodeCityAnnee = String.format(schemaBuyCode, com.brameLia.Coeur.BuildConfig.CURRENT_APPLICATION, getDateForBuyCode("Année"), "city", uneVille.getIdVille());
                    String schemaCodeCityMois = String.format(schemaBuyCode, com.brameLia.Coeur.BuildConfig.CURRENT_APPLICATION, getDateForBuyCode("Mois"), "city", uneVille.getIdVille());
                    String schemaCodeCityJour = String.format(schemaBuyCode, com.brameLia.Coeur.BuildConfig.CURRENT_APPLICATION, getDateForBuyCode("Jour"), "city", uneVille.getIdVille());

                    String codeCityAnnee = new String(Hex.encodeHex(DigestUtils.sha1(schemaCodeCityAnnee))).substring(0, 6);
                    String codeCityMois = new String(Hex.encodeHex(DigestUtils.sha1(schemaCodeCityMois))).substring(0, 6);
                    String codeCityJour = new String(Hex.encodeHex(DigestUtils.sha1(schemaCodeCityJour))).substring(0, 6);

                    if (codeCityAnnee.equals(codeEntre) || codeCityMois.equals(codeEntre) || codeCityJour.equals(codeEntre)) {
                        returnInterface.onResult(uneVille.getIdVille(), "city");
                        return;
                    }
                }
                // Reached only when no country or city code matched.
                returnInterface.onResult(0, "");
            }
        } catch (Exception e) {
            returnInterface.onResult(0, "");
        }
    }

    /**
     * Formats the current date in the default time zone and locale, so codes roll over at local
     * midnight. Jour gives the unpadded month, the four-digit year and the unpadded day, so month
     * 3, day 5 gives "3" + year + "5". Mois gives month then year, and Année gives the year alone.
     * Any other argument gives an empty string.
     */
    private static String getDateForBuyCode(String precisionDate) {
        DateFormat dateFormat;
        if (precisionDate.equals("Jour")) {
            dateFormat = new SimpleDateFormat("Myyyyd");
        } else if (precisionDate.equals("Mois")) {
            dateFormat = new SimpleDateFormat("Myyyy");
        } else if (precisionDate.equals("Année")) {
            dateFormat = new SimpleDateFormat("yyyy");
        } else {
            return "";
        }

        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * Removes the purchase of every city in Ville's list, with one retirerAchatVille call per city
     * id.
     */
    public static void resetOffline() {
        for (Ville uneVille : Ville.getVillesList()) {
            Ville.retirerAchatVille(uneVille.getIdVille());
        }
    }


}
