/*
 * Downloads monument records for one or several cities from the REST API, turns each JSON entry
 * into a Monument, and stores them in that city's Realm database. It also posts a user rating or
 * an error report for a single monument. downloadMonumentForCities joins the city ids into a comma
 * list and passes it to downloadOfflineApiForSpecificCity. That method picks the response shape by
 * whether the list contains a comma, parses each array with parseArrayOfMonument and writes the
 * result in a Realm transaction. Every network call runs synchronously through OkHttp, so callers
 * must stay off the Android main thread; outcomes return through the GlobalApi.onElementDownloaded
 * callback, and failures are reported as code 4.
 */
package com.brameLia.Coeur.API;

import android.os.Build;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.jaredrummler.android.device.DeviceName;
import com.brameLia.Coeur.API.Classes.GlobalApi;
import com.brameLia.Coeur.API.Classes.MonumentApi;
import com.brameLia.Coeur.API.Config.ApiConfig;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.BuildConfig;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.ElementSousMenu;
import com.brameLia.Coeur.Objects.SQLLite.Langue;
import com.brameLia.Coeur.Objects.SQLLite.Menu;
import com.brameLia.Coeur.Objects.SQLLite.Monument;
import com.brameLia.Coeur.Objects.SQLLite.SousMenu;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.DebugUtilities;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The class has only static methods and no fields, so calls share nothing except the application
 * context and the BuildConfig flags they read.
 */
public class MonumentApiManager {

    /**
     * TELECHARGEMENT DE TOUS LES MONUMENT DE PLUSIEURS VILLE
     */
    public static void downloadMonumentForCities(ArrayList<String> listeIdVilles,final  GlobalApi.onElementDownloaded interfaceElement){

        StringBuilder sbListeIdVilles = new StringBuilder();

        for(String unId : listeIdVilles){
            // Ids equal to "-1" are skipped. For example, ["12", "-1", "34"] builds "12,34,".
            if(!unId.equals("-1")){
                sbListeIdVilles.append(unId);
                sbListeIdVilles.append(",");
            }
        }

        String stringIdVilles = sbListeIdVilles.toString();
        // Cutting the last character removes the trailing comma, so "12,34," becomes "12,34". If
        // the list is empty, or every id is "-1", the text is empty and substring(0, -1) throws
        // StringIndexOutOfBoundsException. Nothing in this method catches it, so the exception
        // reaches the caller and neither callback runs.
        String stringIdVillesUsable = stringIdVilles.substring(0, stringIdVilles.length() - 1);
        // A single remaining id reaches the next method without a comma, so it takes the
        // single-city branch there; two or more take the multi-city branch.
        downloadOfflineApiForSpecificCity(stringIdVillesUsable, interfaceElement);
    }
    /**
     * TELECHARGEMNET DE TOUS LES MONUMENT / ELEMENTS OFFLINE
     * @param idCity :  id de la ville dont on veut les monuments / elements offline
     */

    public static void downloadOfflineApiForSpecificCity(final String idCity, final GlobalApi.onElementDownloaded interfaceElement ){
        try{
            // A new client is built on every call with 30-second write and read timeouts; the
            // connect timeout keeps the OkHttp default.
            final OkHttpClient client = new OkHttpClient.Builder()
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            Request request ;
            // The optional POI_EXTRA_TYPES form field is sent only when at least one of the four
            // build flags is on; otherwise the else branch sends the request without it.
            if(BuildConfig.SHOWLAFOURCHETTE || BuildConfig.SHOWTICKETMASTER || BuildConfig.SHOWBOOKING || BuildConfig.SHOWGROUPON ){
                // Each enabled flag appends a comma and then its type name. With two flags on, the
                // text reads ",X,Y", and substring(1) inside the request turns it into "X,Y".
                String extraTypeContent = "";
                if(BuildConfig.SHOWLAFOURCHETTE)
                    extraTypeContent += ",LAFOURCHETTE";
                if(BuildConfig.SHOWTICKETMASTER)
                    extraTypeContent += ",TICKETMASTER";
                if(BuildConfig.SHOWBOOKING)
                    extraTypeContent += ",BOOKING";
                if(BuildConfig.SHOWGROUPON)
                    extraTypeContent += ",GROUPON";
                // The URL is the API base, then "monuments/", the comma-joined city ids, and a
                // language code derived from the device locale's language through Langue. The
                // User-Agent combines the app name, BuildConfig.CURRENT_APPLICATION, the Android
                // release, the device name and the default locale. Authorization travels as a form
                // field, not as an HTTP header.
                request = new Request.Builder()
                        .url(ApiConfig.API_BASE_URL + "monuments/" + idCity + "/" + Langue.getApiCodeForCodeTel(Locale.getDefault().getLanguage()))
                        .header("User-Agent", MonumentTrackerApplication.context.getString(R.string.app_name)+"/app:"+ BuildConfig.CURRENT_APPLICATION+"/ver:252/rev:8.4.6 (Android "+Build.VERSION.RELEASE+";"+ DeviceName.getDeviceName()+";"+ Locale.getDefault()+")")
                        .post(new FormBody.Builder()
                                .add("Authorization", "monument_tracker")
                                .add("POI_EXTRA_TYPES", extraTypeContent.substring(1))
                                .build())
                        .build();

            }
            else{
                // This request is identical to the one above except that it has no extra-types
                // field.
                request = new Request.Builder()
                        .url(ApiConfig.API_BASE_URL + "monuments/" + idCity + "/" + Langue.getApiCodeForCodeTel(Locale.getDefault().getLanguage()))
                        .header("User-Agent", MonumentTrackerApplication.context.getString(R.string.app_name)+"/app:"+ BuildConfig.CURRENT_APPLICATION+"/ver:252/rev:8.4.6 (Android "+Build.VERSION.RELEASE+";"+ DeviceName.getDeviceName()+";"+ Locale.getDefault()+")")
                        .post(new FormBody.Builder()
                                .add("Authorization", "monument_tracker")
                                .build())
                        .build();
            }

            JSONArray jsonObjectMonument;
            JSONObject jsonObjectMonuments;
            // execute blocks until the response arrives. A non-2xx status does not throw, so an
            // error body goes straight to the JSON parser, and a parse failure falls to the outer
            // catch. The body can be read only once, which is why it is consumed in a single
            // string() call per branch.
            Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
            // A comma in the id text means several cities were requested. The server is then read
            // as returning an object whose "collection" maps each city id to that city's monument
            // array. A single city is read as returning a bare array.
            if(idCity.contains(",")){
                jsonObjectMonuments = new JSONObject(response.body().string()).getJSONObject("collection");
                final String[] listeIdVilles = idCity.split(",");
                // The loop walks the keys the server returned, not the requested ids. A requested
                // city absent from the response is left untouched and is not reported as an error.
                Iterator<String> temp = jsonObjectMonuments.keys();
                while (temp.hasNext()) {
                    final String id = temp.next();
                    // Each key is parsed as an integer to open that city's own Realm
                    // configuration. A non-numeric key throws before the inner try, which jumps to
                    // the outer catch: the remaining cities are skipped and only onError fires.
                    Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration(Integer.valueOf(id)));
                    try{
                        // The parsed list may be shorter than the JSON array, because
                        // parseArrayOfMonument drops any entry that fails to parse.
                        jsonObjectMonument = jsonObjectMonuments.getJSONArray(id);
                        ArrayList<Monument> listeMonuments = parseArrayOfMonument(jsonObjectMonument);

                        // The deletion sync receives the freshly parsed list and the city id
                        // before the write, so it sees the server's current set of monuments for
                        // that city.
                        MonumentApi.synchronizeDeletionOfMonuments(listeMonuments, Integer.valueOf(id));
                        realm.beginTransaction();
                        // copyToRealmOrUpdate inserts new objects and overwrites stored objects
                        // that share a primary key. Running it inside begin/commit makes each
                        // city's write all-or-nothing.
                        realm.copyToRealmOrUpdate(listeMonuments);
                        realm.commitTransaction();
                    }
                    catch(Exception e){
                        realm.cancelTransaction();
                        // A failure here is reported per city and the loop moves on. A caller can
                        // therefore receive onError for one city and still get onElementDownloaded
                        // after the loop.
                        interfaceElement.onError(4);
                    }
                    // The Realm instance is closed after every city, whether that city succeeded
                    // or failed, so no instance leaks across iterations.
                    realm.close();
                }
                // Success is signalled exactly once, after all returned cities have been
                // processed.
                interfaceElement.onElementDownloaded();
            }
            else{
                jsonObjectMonument = new JSONArray(response.body().string());
                ArrayList<Monument> listeMonuments = parseArrayOfMonument(jsonObjectMonument);
                // In the single-city branch the deletion sync runs before the Realm is opened,
                // using the same parsed list that is then written.
                MonumentApi.synchronizeDeletionOfMonuments(listeMonuments, Integer.valueOf(idCity));
                Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration(Integer.valueOf(idCity)));
                realm.beginTransaction();
                try{
                    // In this branch the write alone is guarded, and the exception is also passed
                    // to ExceptionManager, which the multi-city branch does not do.
                    realm.copyToRealmOrUpdate(listeMonuments);
                }
                catch (Exception e){
                    realm.cancelTransaction();
                    interfaceElement.onError(4);
                    new ExceptionManager(e, MonumentTrackerApplication.context);
                }
                realm.commitTransaction();
                realm.close();
                interfaceElement.onElementDownloaded();
            }

        }

        catch(Exception e) {
            // Any failure while building the request, on the network, or while parsing the outer
            // JSON lands here. It yields only onError(4), never onElementDownloaded.
            interfaceElement.onError(4);
        }
    }


    /**
     *  PASSAGE D'UN JSON ARRAY DE MONUMENT VERS UN TABLE DE MONUMENT
     * @param arrayOfMonument : le JSONArray représentant tout les monuments
     *                          ou une liste de monuments
     * @return : ArrayList de monument contenu dans le JSONArray
     */
    private static ArrayList<Monument> parseArrayOfMonument(JSONArray arrayOfMonument){

        // Builds one Monument per JSON object, reading each key only when it is present. The
        // result is returned to downloadOfflineApiForSpecificCity for storage; an empty array
        // gives an empty list.
        final ArrayList<Monument> monuments = new ArrayList<>();

        for(int i = 0 ; i < arrayOfMonument.length(); i++){

            // The try wraps a single entry. A missing required key or a wrong type inside one
            // monument sends that entry to ExceptionManager and skips it, while the other entries
            // are still parsed.
            try{
                Monument monument = new Monument();

                JSONObject monumentJson= arrayOfMonument.getJSONObject(i);
                // Any non-zero "pinned" value marks the monument pinned; zero or an absent key
                // leaves the Monument default.
                if(monumentJson.has("pinned") && monumentJson.getInt("pinned") != 0)
                    monument.setPinned(true);

                // LIEN REDIRECTION BOOKING
                if(monumentJson.has("BOOKING_URL")) {
                    // Here and in most of the string checks below, a value of zero or one
                    // character is treated as empty and not stored.
                    if (monumentJson.getString("BOOKING_URL").length() > 1)
                        monument.setLienBooking(monumentJson.getString("BOOKING_URL"));
                }
                // CELLPHONE_NUMBER
                if(monumentJson.has("cellphone_number")) {
                    if (monumentJson.getString("cellphone_number").length() > 1)
                        monument.setCellphone(monumentJson.getString("cellphone_number"));
                }
                // "prices_desc" feeds the tarifs field, which is separate from the price set later
                // from "price" or the booking extra.
                if(monumentJson.has("prices_desc")) {
                    if (monumentJson.getString("prices_desc").length() > 1)
                        monument.setTarifs(monumentJson.getString("prices_desc"));
                }
                // CATEGORIE NAME
                if(monumentJson.has("categorie_name")){
                    monument.setCategorieName(monumentJson.getString("categorie_name"));
                }
                String type = "";
                // Each link object must carry "type" and "url". If either is missing, getString
                // throws and the whole monument is dropped.
                if(monumentJson.has("links")&& monumentJson.getJSONArray("links").length()>0){
                    JSONArray links=monumentJson.getJSONArray("links");
                    int taille = links.length();
                    for (int l = 0; l < taille; l++) {
                        JSONObject lien=links.getJSONObject(l);
                        type = lien.getString("type");
                        // Unknown link types fall through the switch and are ignored. If two links
                        // share a type, the later one overwrites the earlier.
                        switch (type) {
                            case "vr360" :
                                if(lien.getString("url").length()>1){
                                    monument.setLinkVR(lien.getString("url"));

                                }
                                break;

                            case "facebook" :
                                if(lien.getString("url").length()>1){
                                    monument.setLienFB(lien.getString("url"));
                                }
                                break;

                            case "twitter" :
                                if(lien.getString("url").length()>1){
                                    monument.setLienTwitter(lien.getString("url"));
                                }
                                break;
                            case "instagram" :
                                if(lien.getString("url").length()>1){
                                    monument.setLienInsta(lien.getString("url"));
                                }
                                break;
                            case "google_plus" :
                                if(lien.getString("url").length()>1){
                                    monument.setLienGoogle(lien.getString("url"));
                                }
                                break;
                            case "snapchat" :
                                if(lien.getString("url").length()>1){
                                    monument.setLienSnap(lien.getString("url"));
                                }
                                break;

                            case "pdf" :
                                if(lien.getString("url").length()>1){
                                    monument.setLienPdf(lien.getString("url"));
                                }
                                break;
                        }
                    }

                }
                // LABELS
                if(monumentJson.has("labels")){
                    JSONArray labels = monumentJson.getJSONArray("labels");
                    ArrayList<Integer> ids = new ArrayList<>();
                    ArrayList<String> handicaps = new ArrayList<>();
                    JSONObject j;
                    JSONObject name;
                    if(labels.length() > 0){
                        for(int l = 0; l < labels.length(); l++){
                            j = labels.getJSONObject(l);
                            // Label id 0 is skipped. Every other id is kept in ids, in array
                            // order.
                            if(j.getInt("id") != 0){
                                ids.add(j.getInt("id"));
                                // Ids 7 to 10 also add a text to the handicaps list, read from the
                                // nested "name" object.
                                if(j.getInt("id")==7||j.getInt("id")==8||j.getInt("id")==9||j.getInt("id")==10){
                                    name=j.getJSONObject("name");
                                    // The name's "value" is preferred. When it has one character
                                    // or fewer, "default" is used if that is longer. When both are
                                    // too short, the id is still kept but no text is added.
                                    if(name.getString("value").length()>1){
                                        handicaps.add(name.getString("value"));
                                    }
                                    else{
                                        if(name.getString("default").length()>1){
                                            handicaps.add(name.getString("default"));

                                        }
                                    }
                                }

                            }
                        }
                        // Both lists are stored only when "labels" is non-empty, so an empty array
                        // leaves the Monument defaults in place.
                        monument.setLabels(ids);
                        monument.setHandicaps(handicaps);

                    }
                }
                JSONObject dates;
                JSONObject values;
                if(monumentJson.has("metas") && monumentJson.getJSONArray("metas").length()>= 1){
                    JSONArray metas = monumentJson.getJSONArray("metas");
                    for(int m = 0; m < metas.length(); m++){
                        // Every meta must have a "name", otherwise getString throws and drops the
                        // monument. Metas with names other than the three compared here are
                        // ignored.
                        if(metas.getJSONObject(m).getString("name").equals("apidae_categories")){
                            JSONObject emp = metas.getJSONObject(m);
                            String valeursCategories = new String();
                            JSONArray values3=emp.getJSONArray("value");
                            // The category values are joined with ", ", with no separator after
                            // the last. For example, ["a", "b", "c"] becomes "a, b, c".
                            for(int f=0;f<values3.length();f++){
                                valeursCategories+=values3.getString(f);
                                if(f<values3.length()-1){
                                    valeursCategories+=", ";
                                }
                            }
                            monument.setCategories(valeursCategories);
                        }
                        else if(metas.getJSONObject(m).getString("name").equals("apidae_auto_next_periode")){
                            dates = metas.getJSONObject(m);
                            values = dates.getJSONObject("value");
                            // Start and end dates are copied as raw strings, each only when longer
                            // than one character, so one can be set without the other.
                            if(values.getString("dateDebut").length()>1){
                                String dateDebut=values.getString("dateDebut");
                                monument.setDateDebut(dateDebut);
                            }
                            if(values.getString("dateFin").length()>1){
                                String dateFin=values.getString("dateFin");
                                monument.setDateFin(dateFin);

                            }

                        }
                        else if(metas.getJSONObject(m).getString("name").equals("apidae_custom_labels")){
                            dates = metas.getJSONObject(m);
                            JSONArray values2 = dates.getJSONArray("value");
                            String labelsMetas = new String();
                            // Custom labels are joined the same way as categories. An empty array
                            // still calls setLabelsMetas, with an empty string.
                            if(values2.length() > 0){
                                for(int l =0;l<values2.length();l++){
                                    labelsMetas+=values2.getString(l);
                                    if(l<values2.length()-1){
                                        labelsMetas+=", ";
                                    }
                                }
                            }
                            monument.setLabelsMetas(labelsMetas);
                        }
                    }
                }
                // The widget URL is stored whenever the key exists, with no length check. The two
                // prints write it to standard output.
                if(monumentJson.has("tripadvisor_widget_url")){

                            monument.setWidgetTripadvisor(monumentJson.getString("tripadvisor_widget_url"));
                            System.out.println(monumentJson.getString("tripadvisor_widget_url"));
                            System.out.println(monumentJson.get("tripadvisor_widget_url"));
                }

                else
                {
                    System.out.println("");
                }
                // reviewCount and averageRating must both exist once "rates_and_reviews" is
                // present, or getInt/getDouble throws. Only positive values are stored, so a zero
                // count or rating keeps the Monument default.
                if(monumentJson.has("rates_and_reviews")){
                    JSONObject reviews=monumentJson.getJSONObject("rates_and_reviews");
                    if(reviews.getInt("reviewCount")>0){
                        monument.setNbReviews(reviews.getInt("reviewCount"));
                    }
                    if(reviews.getDouble("averageRating")>0){
                        monument.setRating(reviews.getDouble("averageRating"));
                    }
                }

                // getBoolean accepts a JSON boolean or the strings "true"/"false"; anything else
                // throws and drops the monument.
                if(monumentJson.has("auto_translated"))
                    monument.setTranslated(monumentJson.getBoolean("auto_translated"));

                // ID MONUMENT
                if(monumentJson.has("ID"))
                    monument.setIdMonument(monumentJson.getInt("ID"));

                // NOM MONUMENT
                if((monumentJson.has("Nom"))){
                    if(monumentJson.getString("Nom").equals("Tour de France 2017"))
                        System.out.print("");
                    // The name is stored twice: as received for display, and with diacritics
                    // removed by StringUtils.stripAccents for searching. For example, "Église
                    // Saint-Éloi" becomes "Eglise Saint-Eloi".
                    String nomOrigine = monumentJson.getString("Nom");
                    monument.setNom(nomOrigine);
                    String nomNormaliser = StringUtils.stripAccents(nomOrigine);
                    monument.setNomPourRecherche(nomNormaliser);
                }

                // DESCRIPTIF DU MONUMENT
                if(monumentJson.has("Descriptif"))
                    monument.setDescriptionImage(monumentJson.getString("Descriptif"));

                // DESCRIPTIF TOON DU MONUMENT
                if(monumentJson.has("Descriptif_toon_image"))
                    monument.setDescriptionImageToon(monumentJson.getString("Descriptif_toon_image"));

                // DESCRIPTIF 3D DU MONUMENT
                if(monumentJson.has("Descriptif_3D_image"))
                    monument.setDescriptionImage3D(monumentJson.getString("Descriptif_3D_image"));


                // The remaining plain keys are copied only when present. A present value of the
                // wrong type, such as a non-numeric "Lat" or "Ville", makes getDouble/getInt throw
                // and drops the whole monument.
                if(monumentJson.has("Audio"))
                    monument.setNomFichierAudio(monumentJson.getString("Audio"));

                // IMAGES
                if(monumentJson.has("Photos"))
                    monument.setNomFichierImage(monumentJson.getString("Photos"));

                // TOON
                if(monumentJson.has("Toon"))
                    monument.setNomFichierImageToon(monumentJson.getString("Toon"));

                // 3D
                if(monumentJson.has("3D"))
                    monument.setNomFichierImage3D(monumentJson.getString("3D"));

                // VIDEO
                if(monumentJson.has("Video"))
                    monument.setIdVideo(monumentJson.getString("Video"));

                // DATE
                if(monumentJson.has("Date_Monument"))
                    monument.setDate(monumentJson.getString("Date_Monument"));

                // ADRESSE
                if(monumentJson.has("Adresse"))
                    monument.setAdresse(monumentJson.getString("Adresse"));

                // VILLE
                if(monumentJson.has("Ville"))
                    monument.setIdVille(monumentJson.getInt("Ville"));

                // LATITUDE
                if(monumentJson.has("Lat"))
                    monument.setLatitude(monumentJson.getDouble("Lat"));

                // LONGITUDE
                if(monumentJson.has("Long"))
                    monument.setLongitude(monumentJson.getDouble("Long"));

                // NUMERO DE TELEPHONE
                if(monumentJson.has("phone_number"))
                    {
                    // The phone number is stored without the one-character check applied to
                    // "cellphone_number" above.
                    monument.setNumeroTelephone(monumentJson.getString("phone_number"));
                }

                // URL SITE WEB
                if(monumentJson.has("site_url"))
                    monument.setUrlSiteWeb(monumentJson.getString("site_url"));

                // HEURES OUVERTURES
                if(monumentJson.has("operational_hours"))
                    monument.setHeuresOuvertures(monumentJson.getString("operational_hours"));

                // ID CATEGORIE
                if(monumentJson.has("categorie_id"))
                    monument.setIdCategorie(monumentJson.getInt("categorie_id"));

                // EMAIL
                if(monumentJson.has("EMAIL"))
                    monument.setEmail(monumentJson.getString("EMAIL"));

                // PRIX
                if(monumentJson.has("price"))
                    monument.setPrix(monumentJson.getString("price"));


                // The beacon and parent ids are kept as strings, not parsed as numbers.
                if(monumentJson.has("BEACON_ID"))
                    monument.setBeaconId(monumentJson.getString("BEACON_ID"));

                if(monumentJson.has("PARENT_ID"))
                    monument.setParentId(monumentJson.getString("PARENT_ID"));


                //LaFOURCHETTE RESTAURANT
                monument.setLaFourchetteRestaurantType(false);

                //LAFOURCHETTE
                if(monumentJson.has("LAFOURCHETTE_EXTRA")){
                    //RATING
                    if(monumentJson.getJSONObject("LAFOURCHETTE_EXTRA").has("RestaurantRating")){
                        // The three rating fields are read independently, each only when present,
                        // and all as doubles, including "count".
                        JSONObject elementRating = monumentJson.getJSONObject("LAFOURCHETTE_EXTRA").getJSONObject("RestaurantRating");
                        if(elementRating.has("average"))
                            monument.setMoyenneVote(elementRating.getDouble("average"));
                        if(elementRating.has("count"))
                            monument.setNombreTotalVotes(elementRating.getDouble("count"));
                        if(elementRating.has("best"))
                            monument.setMeilleureNoteVotes(elementRating.getDouble("best"));
                    }
                    // The flag is set whenever this extra object exists, even when it carries no
                    // rating, menu or URLs.
                    monument.setLaFourchetteRestaurantType(true);
                    if(monumentJson.getJSONObject("LAFOURCHETTE_EXTRA").has("RestaurantPunchLine")){
                        monument.setPunchLineRestaurant(monumentJson.getJSONObject("LAFOURCHETTE_EXTRA").getString("RestaurantPunchLine"));
                    }

                    if(monumentJson.getJSONObject("LAFOURCHETTE_EXTRA").has("RestaurantType")){
                        monument.setTypeDeRestaurant(monumentJson.getJSONObject("LAFOURCHETTE_EXTRA").getString("RestaurantType"));
                    }

                    if(monumentJson.getJSONObject("LAFOURCHETTE_EXTRA").has("RestaurantUrl")){
                        monument.setUrlRestaurant(monumentJson.getJSONObject("LAFOURCHETTE_EXTRA").getString("RestaurantUrl"));
                    }

                    if(monumentJson.getJSONObject("LAFOURCHETTE_EXTRA").has("RestaurantBookingUrl")){
                        monument.setUrlRestaurantReservation(monumentJson.getJSONObject("LAFOURCHETTE_EXTRA").getString("RestaurantBookingUrl"));
                    }

                    // One counter numbers the sub-menus and their items in depth-first order
                    // within a single monument, starting again for each monument. So ids are
                    // unique only inside one menu.
                    int compteurId = 0;

                    if(monumentJson.getJSONObject("LAFOURCHETTE_EXTRA").has("RestaurantMenu")){
                        Menu menu = new Menu();
                        // This getInt("ID") has no has() guard, so a monument with a menu but no
                        // "ID" throws and is dropped.
                        menu.setIdMonument(monumentJson.getInt("ID"));
                        compteurId++;

                        ArrayList<SousMenu> sousMenus = new ArrayList<>();

                        JSONArray sousMenusJson = monumentJson.getJSONObject("LAFOURCHETTE_EXTRA").getJSONArray("RestaurantMenu");
                        for(int k = 0; k < sousMenusJson.length(); k++){
                            JSONObject sousMenuElementJson = sousMenusJson.getJSONObject(k);
                            SousMenu sousMenuElement = new SousMenu();
                            // The menu itself increments the counter without keeping an id, so the
                            // first sub-menu gets 1. For example, with two items it is 1, its
                            // items 2 and 3, and the next sub-menu gets 4.
                            sousMenuElement.setIdSousMenu(compteurId);
                            compteurId++;
                            if(sousMenuElementJson.has("title"))
                                sousMenuElement.setTitreSousMenu(sousMenuElementJson.getString("title"));
                            if(sousMenuElementJson.has("items")){
                                ArrayList<ElementSousMenu> elementSousMenus = new ArrayList<>();
                                JSONArray sousMenusJsonArray = sousMenuElementJson.getJSONArray("items");
                                JSONObject elementsSousMenuJson;
                                // These debug lines print the item count and each item title.
                                DebugUtilities.displayInConsole("NB SOUS MENUS : "+sousMenusJsonArray.length());
                                for(int l = 0; l < sousMenusJsonArray.length(); l++){
                                    elementsSousMenuJson = sousMenusJsonArray.getJSONObject(l);

                                    ElementSousMenu elementSousMenu = new ElementSousMenu();
                                    DebugUtilities.displayInConsole("NB SOUS MENUS A: "+elementsSousMenuJson.getString("title"));
                                    elementSousMenu.setIdElementSousMenu(compteurId);
                                    compteurId++;
                                    // Each item must have "title" and "price". A missing one
                                    // throws and drops the whole monument, not just the item.
                                    elementSousMenu.setTitreElementSousMenu(elementsSousMenuJson.getString("title"));
                                    elementSousMenu.setPrixElementSousMenu(elementsSousMenuJson.getString("price"));
                                    elementSousMenus.add(elementSousMenu);
                                }
                                sousMenuElement.setListeElementsSousMenus(elementSousMenus);
                            }
                            sousMenus.add(sousMenuElement);
                        }
                        menu.setSousMenus(sousMenus);
                        monument.setMenu(menu);
                    }
                }
                // TICKET MASTER
                else if(monumentJson.has("TICKETMASTER_EXTRA")){
                    // The three extra kinds are chained with else-if, so only the first present
                    // one, in this order, is applied to a monument.
                    monument.setExtraInfoMonument(monumentJson.getJSONObject("TICKETMASTER_EXTRA"));
                }
                //BOOKING ---
                else if(monumentJson.has("BOOKING_EXTRA")){


                    String prix;
                    // minrate is used when it is non-empty; otherwise maxrate is used, even if
                    // that is empty too.
                    if(!monumentJson.getJSONObject("BOOKING_EXTRA").getString("minrate").equals(""))
                        prix = monumentJson.getJSONObject("BOOKING_EXTRA").getString("minrate");
                    else
                        prix = monumentJson.getJSONObject("BOOKING_EXTRA").getString("maxrate");

                    // The currency code is appended directly with no separator, so "85" and "EUR"
                    // give "85EUR". This overwrites any price stored earlier from the "price" key.
                    monument.setPrix(prix+monumentJson.getJSONObject("BOOKING_EXTRA").get("currencycode"));
                }



                // A monument is added only after every step above succeeded; any exception skips
                // this line.
                monuments.add(monument);
            }
            catch(Exception e){
                new ExceptionManager(e, MonumentTrackerApplication.context);
            }
        }

        return monuments;
    }

    /**
     * PUT LA NOTE DONNER PAR LE USER
     * @param monument : le monument à noter
     * @param rate : la note
     * @param interfaceElement (Callback)
     */
    public static void putUserRating(final Monument monument, final int rate, final GlobalApi.onElementDownloaded interfaceElement){

        // Posts the rating for one monument and waits for the reply. Success never calls the
        // callback; only an exception leads to onError(4).
        try{
            final OkHttpClient client = new OkHttpClient.Builder()
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();

            // The form carries the monument id from getIdMonument() and the rate as decimal text.
            // Any null along the way throws and is caught below. The request is sent to the
            // "reviews" endpoint with the same User-Agent as the download.
            final Request request = new Request.Builder()
                    .url(ApiConfig.API_BASE_URL + "reviews")
                    .header("User-Agent", MonumentTrackerApplication.context.getString(R.string.app_name)+"/app:"+ BuildConfig.CURRENT_APPLICATION+"/ver:252/rev:8.4.6 (Android "+Build.VERSION.RELEASE+";"+ DeviceName.getDeviceName()+";"+ Locale.getDefault()+")")
                    .post(new FormBody.Builder()
                            .add("Authorization", "monument_tracker")
                            .add("ID_POI", monument.getIdMonument().toString())
                            .add("RATE", String.valueOf(rate))
                            .build())
                    .build();

            // The response is only printed. Because OkHttp does not throw on HTTP error codes, a
            // rejected rating looks the same as an accepted one to the caller.
            final Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
            System.out.print(response);
        }
        catch(Exception e){
            // Network, timeout and request-building failures all reach this catch.
            interfaceElement.onError(4);
        }

    }

    /**
     * Sends a text report about one monument to the "report" endpoint, following the same pattern
     * as putUserRating: blocking call, printed response, and onError(4) only when an exception is
     * thrown.
     */
    public static void signalerErreur(final Monument monument, final String erreur, final GlobalApi.onElementDownloaded interfaceElement) {

        try {
            final OkHttpClient client = new OkHttpClient.Builder()
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();

            // The report text goes in the COMMENT form field next to the monument id. FormBody
            // encodes it, so the text may contain any characters.
            final Request request = new Request.Builder()
                    .url(ApiConfig.API_BASE_URL + "report")
                    .header("User-Agent", MonumentTrackerApplication.context.getString(R.string.app_name) + "/app:" + BuildConfig.CURRENT_APPLICATION + "/ver:252/rev:8.4.6 (Android " + Build.VERSION.RELEASE + ";" + DeviceName.getDeviceName() + ";" + Locale.getDefault() + ")")
                    .post(new FormBody.Builder()
                            .add("Authorization", "monument_tracker")
                            .add("ID_POI", monument.getIdMonument().toString())
                            .add("COMMENT", erreur)
                            .build())
                    .build();

            // The response is printed and not read further; an HTTP error status gives no
            // callback.
            final Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
            System.out.print(response);
        } catch (Exception e) {
            interfaceElement.onError(4);
        }
    }
}
