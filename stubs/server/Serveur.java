package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * Serveur de remplacement du backend REST de l'application (notes/ENDPOINTS.md). Il répond à
 * chaque appel depuis donnees.json (lieux inventés) et garde en mémoire ce que l'application
 * envoie (comptes, notes, signalements, check-ins, envies, inscriptions et photos de concours).
 *
 * Les chemins sont relatifs à l'URL de base de l'application, qui doit être
 * http://&lt;hôte&gt;:&lt;port&gt;/ . Lancement seul : java -cp classes:gson.jar server.Serveur 8080
 */
public class Serveur {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final JsonObject donnees;
    private final List<String> langues = new ArrayList<>();

    // Ce que l'application envoie, gardé pour la durée du processus
    private final Map<Integer, JsonObject> utilisateurs = new ConcurrentHashMap<>();
    private final Map<Integer, byte[]> avatars = new ConcurrentHashMap<>();
    private final Map<Integer, List<Integer>> notes = new ConcurrentHashMap<>();
    private final List<JsonObject> signalements = new ArrayList<>();
    private final Map<Integer, Map<Integer, JsonObject>> checkIns = new ConcurrentHashMap<>();
    private final Map<Integer, Map<Integer, JsonObject>> envies = new ConcurrentHashMap<>();
    private final Map<String, List<byte[]>> photosConcours = new ConcurrentHashMap<>();
    private final List<String> appareils = new ArrayList<>();
    private final Map<String, byte[]> archives = new ConcurrentHashMap<>();
    private final List<String> requetes = new CopyOnWriteArrayList<>();
    private int prochainIdUtilisateur = 1;

    private Serveur(HttpServer http, JsonObject donnees) {
        this.http = http;
        this.donnees = donnees;
        for (JsonElement l : donnees.getAsJsonArray("langues")) {
            langues.add(l.getAsJsonObject().get("mobileCode").getAsString());
        }
    }

    /**
     * Démarre le serveur sur le port donné (0 = un port libre) et le renvoie.
     */
    public static Serveur start(int port) {
        HttpServer http;
        final Serveur serveur;
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            serveur = new Serveur(http, chargerDonnees());
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        http.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(HttpExchange echange) throws IOException {
                serveur.traiter(echange);
            }
        });
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return serveur;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** Les notes reçues pour un lieu (vide si aucune). */
    public List<Integer> notesDuLieu(int idLieu) {
        return notes.containsKey(idLieu) ? new ArrayList<>(notes.get(idLieu)) : new ArrayList<Integer>();
    }

    /** Les signalements reçus, chacun {ID_POI, COMMENT}. */
    public List<JsonObject> signalements() {
        synchronized (signalements) {
            return new ArrayList<>(signalements);
        }
    }

    /** Les lieux visités (check-ins) ou à voir (envies) reçus pour un compte, par id de lieu. */
    public Map<Integer, JsonObject> listeDuCompte(boolean checkIn, int idUtilisateur) {
        Map<Integer, JsonObject> lieux = (checkIn ? checkIns : envies).get(idUtilisateur);
        return lieux == null ? new java.util.HashMap<Integer, JsonObject>() : lieux;
    }

    /** Les requêtes reçues (méthode et chemin), dans l'ordre. */
    public List<String> requetesRecues() {
        return new ArrayList<>(requetes);
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        Serveur serveur = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Serveur de remplacement : http://127.0.0.1:" + serveur.getPort() + "/");
    }

    /**
     * donnees.json : ressource server/donnees.json du class path, sinon le fichier nommé par la
     * propriété serveur.donnees, sinon stubs/server/donnees.json sous le dossier courant.
     */
    private static JsonObject chargerDonnees() throws IOException {
        InputStream entree = Serveur.class.getResourceAsStream("/server/donnees.json");
        if (entree == null) {
            String chemin = System.getProperty("serveur.donnees", "stubs/server/donnees.json");
            entree = new FileInputStream(new File(chemin));
        }
        try {
            return new JsonParser().parse(new InputStreamReader(entree, StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            entree.close();
        }
    }

    // =================================================================== requêtes

    /** Une requête reçue : chemin découpé, champs du formulaire, base des URL absolues. */
    private static class Requete {
        List<String> chemin;
        Map<String, String> champs = new HashMap<>();
        Map<String, byte[]> fichiers = new LinkedHashMap<>();
        String base;

        String champ(String nom) {
            return champs.get(nom);
        }

        Integer entier(String nom) {
            try {
                return Integer.valueOf(champs.get(nom).trim());
            } catch (Exception e) {
                return null;
            }
        }
    }

    private void traiter(HttpExchange echange) throws IOException {
        int statut = 200;
        byte[] reponse;
        String type = "application/json; charset=utf-8";
        requetes.add(echange.getRequestMethod() + " " + echange.getRequestURI().getPath());
        try {
            Requete r = lire(echange);
            Object resultat = repondre(r);
            if (resultat == null) {
                statut = 404;
                reponse = GSON.toJson(erreur("NOT_FOUND")).getBytes(StandardCharsets.UTF_8);
            } else if (resultat instanceof Fichier) {
                reponse = ((Fichier) resultat).contenu;
                type = ((Fichier) resultat).type;
            } else {
                reponse = GSON.toJson((JsonElement) resultat).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            statut = 500;
            reponse = GSON.toJson(erreur("SERVER_ERROR")).getBytes(StandardCharsets.UTF_8);
        }
        System.out.println(echange.getRequestMethod() + " " + echange.getRequestURI() + " -> " + statut);
        echange.getResponseHeaders().set("Content-Type", type);
        echange.sendResponseHeaders(statut, reponse.length);
        OutputStream sortie = echange.getResponseBody();
        sortie.write(reponse);
        sortie.close();
    }

    private Requete lire(HttpExchange echange) throws IOException {
        Requete r = new Requete();
        String hote = echange.getRequestHeaders().getFirst("Host");
        if (hote == null) hote = "127.0.0.1:" + getPort();
        r.base = "http://" + hote + "/";
        r.chemin = new ArrayList<>();
        for (String morceau : echange.getRequestURI().getRawPath().split("/")) {
            if (!morceau.isEmpty()) r.chemin.add(URLDecoder.decode(morceau, "UTF-8"));
        }
        champsUrl(echange.getRequestURI().getRawQuery(), r.champs);

        ByteArrayOutputStream tampon = new ByteArrayOutputStream();
        InputStream entree = echange.getRequestBody();
        byte[] b = new byte[8192];
        for (int n; (n = entree.read(b)) > 0; ) tampon.write(b, 0, n);
        byte[] corps = tampon.toByteArray();

        String typeContenu = echange.getRequestHeaders().getFirst("Content-Type");
        if (typeContenu != null && typeContenu.startsWith("multipart/")) {
            Map<String, String> nomsDeFichiers = new HashMap<>();
            for (Map.Entry<String, byte[]> partie : Fichiers.multipart(corps, typeContenu, nomsDeFichiers).entrySet()) {
                if (nomsDeFichiers.containsKey(partie.getKey())) r.fichiers.put(partie.getKey(), partie.getValue());
                else r.champs.put(partie.getKey(), new String(partie.getValue(), StandardCharsets.UTF_8));
            }
        } else {
            champsUrl(new String(corps, StandardCharsets.UTF_8), r.champs);
        }
        // Langue du téléphone, donnée à la fin du User-Agent "(Android 14;appareil;fr_FR)", pour les
        // appels qui n'en ont pas dans le chemin
        String agent = echange.getRequestHeaders().getFirst("User-Agent");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile(";([a-zA-Z]{2})(_[A-Za-z]+)?\\)\\s*$").matcher(agent == null ? "" : agent);
        if (!r.champs.containsKey("lang") && m.find()) r.champs.put("lang", m.group(1).toLowerCase());
        // Le jeton est envoyé en champ de formulaire ou, pour configuration, en en-tête
        if (!r.champs.containsKey("Authorization") && echange.getRequestHeaders().getFirst("Authorization") != null) {
            r.champs.put("Authorization", echange.getRequestHeaders().getFirst("Authorization"));
        }
        return r;
    }

    private static void champsUrl(String texte, Map<String, String> champs) throws IOException {
        if (texte == null || texte.isEmpty()) return;
        for (String paire : texte.split("&")) {
            int i = paire.indexOf('=');
            if (i < 0) continue;
            champs.put(URLDecoder.decode(paire.substring(0, i), "UTF-8"), URLDecoder.decode(paire.substring(i + 1), "UTF-8"));
        }
    }

    /** Réponse binaire (image, son, archive, page). */
    private static class Fichier {
        final byte[] contenu;
        final String type;

        Fichier(byte[] contenu, String type) {
            this.contenu = contenu;
            this.type = type;
        }
    }

    private Object repondre(Requete r) {
        List<String> c = r.chemin;
        if (c.isEmpty()) return page("Serveur de remplacement", "<p>En marche.</p>");
        String p = c.get(0);
        String a1 = c.size() > 1 ? c.get(1) : null;
        String a2 = c.size() > 2 ? c.get(2) : null;
        switch (p) {
            // --- données de démarrage
            case "baselink": return baseLink(r);
            case "languages": return langues();
            case "countries_list": return pays(r.base, a1, true);
            case "countries": return pays(r.base, a2 != null ? a2 : r.champ("lang"), false);
            case "levels": return localise(donnees.get("niveaux"), langue(a1 != null ? a1 : r.champ("lang")));
            case "cities": return villes(r, a2 != null ? a2 : r.champ("lang"));
            case "device": return appareil(r);
            case "configuration": return configuration(r);
            case "filters": return localise(donnees.get("filtres"), langue(r.champ("lang")));
            case "widgets": return widgets(r);
            // --- données par ville
            case "monuments": return parVilles(a1, id -> monuments(r, id, langue(a2)));
            case "activity": return parVilles(a1, id -> activites(r, id, langue(a2)));
            case "quizz": return parVilles(a1, id -> duneVille("quiz", "VILLE_ID", id, langue(a2)));
            case "treasurehunt": return parVilles(a1, id -> chasses(id, langue(a2)));
            case "specialcircuits": return parVilles(a1, id -> circuits(id, langue(a2)));
            case "photocontest": return parVilles(a1, id -> concours(id, langue(a2)));
            case "weather": return meteo(a1);
            case "cityoffline": return horsLigne(r, Integer.valueOf(a1));
            case "airports": return aeroports();
            case "flights": return vols(r);
            // --- comptes et envois
            case "sign-in": return inscription(r);
            case "auth": return connexion(r);
            case "login": return ancienneConnexion(r);
            case "register": return "extended".equals(a1) ? inscriptionConcours(r) : null;
            case "contestphoto": return "userinfos".equals(a1) ? photosEnvoyees(r) : envoiPhotos(r);
            case "reviews": return noter(r);
            case "report": return signaler(r);
            case "user": return utilisateur(r, c);
            // --- fichiers
            case "photos": return new Fichier(Fichiers.png(96, 64, Fichiers.couleurPour(a1 == null ? "" : a1), false), "image/png");
            case "audios": return new Fichier(Fichiers.wavMuet(), "audio/wav");
            case "avatars": return avatar(a1);
            case "tiles": return tuile(c);
            case "offline": return archive(r, Integer.valueOf(a1), a2);
            case "pages": return pages(r, c);
            default: return null;
        }
    }

    // =================================================================== outils

    private static JsonObject erreur(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", true);
        o.addProperty("message", message);
        return o;
    }

    /** Code de langue du téléphone ("fr", "en") pour un code reçu, "fr" si inconnu. */
    private String langue(String code) {
        if (code != null) {
            for (JsonElement l : donnees.getAsJsonArray("langues")) {
                JsonObject o = l.getAsJsonObject();
                if (o.get("apiCode").getAsString().equalsIgnoreCase(code) || o.get("mobileCode").getAsString().equalsIgnoreCase(code)) {
                    return o.get("mobileCode").getAsString();
                }
            }
        }
        return "fr";
    }

    /** Remplace chaque texte {fr, en} par celui de la langue demandée (le français à défaut). */
    private JsonElement localise(JsonElement e, String langue) {
        if (e.isJsonArray()) {
            JsonArray r = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) r.add(localise(x, langue));
            return r;
        }
        if (!e.isJsonObject()) return e;
        JsonObject o = e.getAsJsonObject();
        if (o.size() > 0 && langues.containsAll(o.keySet())) {
            return o.has(langue) ? o.get(langue) : o.get("fr");
        }
        JsonObject r = new JsonObject();
        for (Map.Entry<String, JsonElement> x : o.entrySet()) r.add(x.getKey(), localise(x.getValue(), langue));
        return r;
    }

    /**
     * "1" → la liste de la ville 1 ; "1,2" → {"collection":{"1":[…],"2":[…]}}.
     */
    private static JsonElement parVilles(String ids, Function<Integer, JsonArray> liste) {
        if (ids == null) return null;
        if (!ids.contains(",")) return liste.apply(Integer.valueOf(ids.trim()));
        JsonObject collection = new JsonObject();
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) collection.add(id.trim(), liste.apply(Integer.valueOf(id.trim())));
        }
        JsonObject o = new JsonObject();
        o.add("collection", collection);
        return o;
    }

    private JsonArray duneVille(String table, String cleVille, int idVille, String langue) {
        JsonArray r = new JsonArray();
        for (JsonElement e : donnees.getAsJsonArray(table)) {
            if (e.getAsJsonObject().get(cleVille).getAsInt() == idVille) r.add(localise(e, langue));
        }
        return r;
    }

    private JsonObject trouver(String table, String cle, int id) {
        for (JsonElement e : donnees.getAsJsonArray(table)) {
            if (e.getAsJsonObject().get(cle).getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private static void parDefaut(JsonObject o, String valeur, String... cles) {
        for (String cle : cles) if (!o.has(cle)) o.addProperty(cle, valeur);
    }

    private static String jour(int decalage, String format) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, decalage);
        return new SimpleDateFormat(format, Locale.FRANCE).format(c.getTime());
    }

    private static Fichier page(String titre, String corps) {
        String html = "<!DOCTYPE html><html lang=\"fr\"><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + titre + "</title></head><body style=\"font-family:sans-serif;margin:1em\"><h1>" + titre + "</h1>" + corps + "</body></html>";
        return new Fichier(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    private static String html(String texte) {
        return texte.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // =================================================================== démarrage

    private JsonElement baseLink(Requete r) {
        JsonObject o = new JsonObject();
        o.addProperty("image_base_url", r.base + "photos/");
        o.addProperty("audio_base_url", r.base + "audios/");
        return o;
    }

    private JsonElement langues() {
        return donnees.get("langues");
    }

    /**
     * countries_list/{LANG} : forme Country (name, drapeau) ; countries/{app}/{lang} : forme Pays (Nom).
     */
    private JsonElement pays(String base, String code, boolean liste) {
        JsonArray r = new JsonArray();
        for (JsonElement e : localise(donnees.get("pays"), langue(code)).getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("country_id", p.get("country_id"));
            if (liste) {
                o.add("iso_code_2", p.get("iso_code_2"));
                o.add("name", p.get("nom"));
                JsonObject format = new JsonObject();
                format.addProperty("url", base + "photos/drapeau_" + p.get("iso_code_2").getAsString().toLowerCase() + ".png");
                o.add("flags", styles(format));
            } else {
                o.add("Nom", p.get("nom"));
            }
            r.add(o);
        }
        return r;
    }

    /** {styles:[{sizes:[{formats:[{url}]}]}] */
    private static JsonObject styles(JsonObject format) {
        JsonArray formats = new JsonArray();
        formats.add(format);
        JsonObject taille = new JsonObject();
        taille.add("formats", formats);
        JsonArray tailles = new JsonArray();
        tailles.add(taille);
        JsonObject style = new JsonObject();
        style.add("sizes", tailles);
        JsonArray styles = new JsonArray();
        styles.add(style);
        JsonObject drapeaux = new JsonObject();
        drapeaux.add("styles", styles);
        return drapeaux;
    }

    private JsonElement villes(Requete r, String code) {
        JsonArray villes = localise(donnees.get("villes"), langue(code)).getAsJsonArray();
        for (JsonElement e : villes) {
            JsonObject v = e.getAsJsonObject();
            int id = v.get("ID").getAsInt();
            v.addProperty("SPLASHSCREEN_URL", r.base + "photos/splash_ville_" + id + ".png");
            v.addProperty("IMAGE_URL", r.base + "photos/ville_" + id + ".jpg");
            double la1 = v.get("latitude1").getAsDouble(), lo1 = v.get("longitude1").getAsDouble();
            double la2 = v.get("latitude2").getAsDouble(), lo2 = v.get("longitude2").getAsDouble();
            v.addProperty("CITY_BOUNDS_LIST", la1 + "," + lo1 + "|" + la1 + "," + lo2 + "|" + la2 + "," + lo2 + "|" + la2 + "," + lo1);
        }
        return villes;
    }

    private JsonElement appareil(Requete r) {
        synchronized (appareils) {
            appareils.add(r.champs.toString());
        }
        return new JsonArray();
    }

    private JsonElement configuration(Requete r) {
        JsonObject config = donnees.getAsJsonObject("configuration").deepCopy();
        config.addProperty("MAP_XYZ_URL", r.base + "tiles/");
        JsonArray resultats = new JsonArray();
        resultats.add(config);
        JsonObject o = new JsonObject();
        o.add("results", resultats);
        return o;
    }

    private JsonElement widgets(Requete r) {
        JsonArray liste = new JsonArray();
        for (JsonElement e : donnees.getAsJsonArray("widgets")) {
            JsonObject w = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("id", w.get("id"));
            o.addProperty("url", r.base + "pages/" + w.get("page").getAsString());
            o.add("params", w.get("params"));
            liste.add(o);
        }
        return liste;
    }

    // =================================================================== données par ville

    private JsonArray monuments(Requete r, int idVille, String langue) {
        JsonArray liste = duneVille("monuments", "Ville", idVille, langue);
        for (JsonElement e : liste) {
            JsonObject m = e.getAsJsonObject();
            int id = m.get("ID").getAsInt();
            // Les données LaFourchette des restaurants ne partent que si POI_EXTRA_TYPES les demande
            if (!Arrays.asList(String.valueOf(r.champ("POI_EXTRA_TYPES")).split(",")).contains("LAFOURCHETTE")) m.remove("LAFOURCHETTE_EXTRA");
            parDefaut(m, "", "Descriptif", "Descriptif_toon_image", "Descriptif_3D_image", "Audio", "Toon", "3D", "Video",
                    "Date_Monument", "Adresse", "phone_number", "operational_hours", "EMAIL", "price", "BEACON_ID");
            m.addProperty("site_url", r.base + "pages/lieu/" + id);
            if (!m.has("links")) m.add("links", new JsonArray());
            if (!m.has("labels")) m.add("labels", new JsonArray());
            if (!m.has("metas")) m.add("metas", new JsonArray());
            if (m.has("periode")) {
                JsonArray periode = m.remove("periode").getAsJsonArray();
                JsonObject dates = new JsonObject();
                dates.addProperty("dateDebut", jour(periode.get(0).getAsInt(), "dd-MM-yyyy"));
                dates.addProperty("dateFin", jour(periode.get(1).getAsInt(), "dd-MM-yyyy"));
                JsonObject meta = new JsonObject();
                meta.addProperty("name", "apidae_auto_next_periode");
                meta.add("value", dates);
                m.getAsJsonArray("metas").add(meta);
            }
            // Les notes reçues s'ajoutent à celles du fichier de données
            JsonObject avis = m.has("rates_and_reviews") ? m.getAsJsonObject("rates_and_reviews") : new JsonObject();
            int nombre = avis.has("reviewCount") ? avis.get("reviewCount").getAsInt() : 0;
            double somme = nombre * (avis.has("averageRating") ? avis.get("averageRating").getAsDouble() : 0);
            List<Integer> recues = notes.get(id);
            if (recues != null) {
                synchronized (recues) {
                    for (Integer n : recues) {
                        somme += n;
                        nombre++;
                    }
                }
            }
            avis = new JsonObject();
            avis.addProperty("reviewCount", nombre);
            avis.addProperty("averageRating", nombre == 0 ? 0 : Math.round(somme / nombre * 10) / 10.0);
            m.add("rates_and_reviews", avis);
            m.addProperty("auto_translated", false);
        }
        return liste;
    }

    private JsonArray activites(Requete r, int idVille, String langue) {
        JsonArray liste = duneVille("activites", "Ville", idVille, langue);
        for (JsonElement e : liste) {
            JsonObject a = e.getAsJsonObject();
            int id = a.get("ID").getAsInt();
            parDefaut(a, "", "Adresse", "phone_number", "operational_hours");
            a.addProperty("site_url", r.base + "pages/activite/" + id);
            JsonArray liens = new JsonArray();
            if (a.has("monuments")) {
                for (JsonElement idMonument : a.getAsJsonArray("monuments")) {
                    JsonObject lien = new JsonObject();
                    lien.addProperty("ID_ACTIVITY", id);
                    lien.add("MONUMENT_ID", idMonument);
                    liens.add(lien);
                }
            }
            a.add("monuments", liens);
        }
        return liste;
    }

    private JsonArray chasses(int idVille, String langue) {
        JsonArray liste = duneVille("chasses", "VILLE_ID", idVille, langue);
        for (JsonElement e : liste) {
            for (JsonElement q : e.getAsJsonObject().getAsJsonArray("questions")) {
                JsonObject question = q.getAsJsonObject();
                JsonObject m = trouver("monuments", "ID", question.get("monument_id").getAsInt());
                question.add("monument_name", localise(m.get("Nom"), langue));
            }
        }
        return liste;
    }

    /**
     * Les étapes du fichier de données deviennent "monuments" (coordonnées du lieu) et le tracé
     * CIRCUIT_KML_CORDS relie les étapes dans l'ordre ("lng,lat|…"), sauf tracé donné par le fichier
     * (circuit sans étape).
     */
    private JsonArray circuits(int idVille, String langue) {
        JsonArray liste = duneVille("circuits", "VILLE_ID", idVille, langue);
        for (JsonElement e : liste) {
            JsonObject circuit = e.getAsJsonObject();
            JsonArray etapes = circuit.remove("etapes").getAsJsonArray();
            JsonArray monuments = new JsonArray();
            StringBuilder trace = new StringBuilder();
            int ordre = 1;
            for (JsonElement x : etapes) {
                JsonObject etape = x.getAsJsonObject();
                JsonObject m = trouver("monuments", "ID", etape.get("idMonument").getAsInt());
                etape.addProperty("ordre", ordre++);
                parDefaut(etape, "", "QUESTION", "RESPONSE1", "RESPONSE2", "RESPONSE3", "VIDEO", "CAMERA_IMAGE", "ANIMATION_IMAGE");
                if (!etape.has("GOOD_RESPONSE")) etape.addProperty("GOOD_RESPONSE", 0);
                etape.add("LATITUDE", m.get("Lat"));
                etape.add("LONGITUDE", m.get("Long"));
                monuments.add(etape);
                if (trace.length() > 0) trace.append("|");
                trace.append(m.get("Long").getAsString()).append(",").append(m.get("Lat").getAsString());
            }
            circuit.add("monuments", monuments);
            if (!circuit.has("CIRCUIT_KML_CORDS")) circuit.addProperty("CIRCUIT_KML_CORDS", trace.toString());
            circuit.add("waypoints", new JsonArray());
        }
        return liste;
    }

    private JsonArray concours(int idVille, String langue) {
        JsonArray liste = duneVille("concours", "VILLE_ID", idVille, langue);
        for (JsonElement e : liste) {
            JsonObject c = e.getAsJsonObject();
            c.addProperty("DATETIME_START", jour(c.remove("debut").getAsInt(), "yyyy-MM-dd") + " 00:00:00");
            c.addProperty("DATETIME_END", jour(c.remove("fin").getAsInt(), "yyyy-MM-dd") + " 23:59:59");
        }
        return liste;
    }

    /** Météo du jour et des trois jours suivants, datée d'aujourd'hui, par ville. */
    private JsonElement meteo(String ids) {
        JsonObject collection = new JsonObject();
        for (String id : ids.split(",")) {
            JsonArray jours = donnees.getAsJsonObject("meteo").getAsJsonArray(id.trim());
            if (jours == null) continue;
            JsonObject ville = new JsonObject();
            JsonObject j0 = jours.get(0).getAsJsonObject();
            JsonObject actuel = new JsonObject();
            actuel.addProperty("date", jour(0, "yyyy-MM-dd"));
            actuel.add("icon", j0.get("icon"));
            actuel.add("temp_c", j0.get("temp"));
            actuel.add("wind_kph", j0.get("vent"));
            ville.add("current", actuel);
            JsonArray prevision = new JsonArray();
            for (int i = 1; i < jours.size(); i++) {
                JsonObject j = jours.get(i).getAsJsonObject();
                JsonObject p = new JsonObject();
                p.addProperty("date", jour(i, "yyyy-MM-dd"));
                p.add("icon", j.get("icon"));
                p.add("temp_low_c", j.get("min"));
                p.add("temp_high_c", j.get("max"));
                p.add("wind_kph", j.get("vent"));
                p.add("pop", j.get("pluie"));
                prevision.add(p);
            }
            ville.add("forecast", prevision);
            collection.add(id.trim(), ville);
        }
        JsonObject o = new JsonObject();
        o.add("collection", collection);
        return o;
    }

    // =================================================================== hors-ligne

    private JsonElement horsLigne(Requete r, int idVille) {
        if (trouver("villes", "ID", idVille) == null) return erreur("UNKNOWN_CITY");
        String racine = r.base + "offline/" + idVille + "/";
        JsonObject o = new JsonObject();
        o.addProperty("APP_ID", 1);
        o.addProperty("LAST_OFFLINE_ARCHIVE_DATE", jour(0, "yyyy-MM-dd") + " 00:00:00");
        o.addProperty("OFFLINE_ARCHIVE_FILENAME", "images.zip");
        o.addProperty("CITY_ID", idVille);
        o.addProperty("OFFLINE_ARCHIVE_URL", racine + "images.zip");
        o.addProperty("OFFLINE_ARCHIVE_SIZE", contenuArchive(idVille, "images.zip").length);
        JsonObject i18n = new JsonObject();
        for (String l : langues) {
            JsonObject audio = new JsonObject();
            audio.addProperty("url", racine + "audio_" + l + ".zip");
            audio.addProperty("size", contenuArchive(idVille, "audio_" + l + ".zip").length);
            JsonObject langue = new JsonObject();
            langue.add("audio", audio);
            i18n.add(l, langue);
        }
        o.add("I18N", i18n);
        JsonObject bundle = new JsonObject();
        bundle.addProperty("url", racine + "maps.zip");
        bundle.addProperty("size", contenuArchive(idVille, "maps.zip").length);
        JsonObject v1 = new JsonObject();
        v1.add("bundle", bundle);
        JsonObject android = new JsonObject();
        android.add("v1", v1);
        JsonObject maps = new JsonObject();
        maps.add("ANDROID", android);
        o.add("MAPS", maps);
        return o;
    }

    private Object archive(Requete r, int idVille, String nom) {
        if (trouver("villes", "ID", idVille) == null || nom == null) return null;
        byte[] contenu = contenuArchive(idVille, nom);
        return contenu == null ? null : new Fichier(contenu, "application/zip");
    }

    /**
     * images.zip : chaque image nommée dans les données de la ville ; audio_{langue}.zip : chaque
     * son ; maps.zip : carte.map (mapsforge, vide) et osmarender.xml. Les entrées sont à plat.
     */
    private byte[] contenuArchive(int idVille, String nom) {
        String cle = idVille + "/" + nom;
        byte[] dejaFaite = archives.get(cle);
        if (dejaFaite != null) return dejaFaite;
        Map<String, byte[]> fichiers = new LinkedHashMap<>();
        if (nom.equals("maps.zip")) {
            JsonObject v = trouver("villes", "ID", idVille);
            fichiers.put("carte.map", Fichiers.carteVide(v.get("latitude2").getAsDouble(), v.get("longitude1").getAsDouble(),
                    v.get("latitude1").getAsDouble(), v.get("longitude2").getAsDouble(), System.currentTimeMillis()));
            fichiers.put("osmarender.xml", Fichiers.themeRendu());
        } else if (nom.equals("images.zip") || nom.startsWith("audio_")) {
            boolean images = nom.equals("images.zip");
            String langue = images ? "fr" : langue(nom.substring(6).replace(".zip", ""));
            List<String> cles = images
                    ? Arrays.asList("Photos", "Toon", "3D", "image", "Treasurehunt_image", "PHOTO", "CAMERA_IMAGE", "ANIMATION_IMAGE", "Logo_office")
                    : Arrays.asList("Audio", "CIRCUIT_AUDIO");
            JsonArray tout = new JsonArray();
            tout.add(trouver("villes", "ID", idVille));
            tout.addAll(monuments(new Requete(), idVille, langue));
            tout.addAll(activites(new Requete(), idVille, langue));
            tout.addAll(circuits(idVille, langue));
            tout.addAll(chasses(idVille, langue));
            tout.addAll(duneVille("quiz", "VILLE_ID", idVille, langue));
            tout.addAll(concours(idVille, langue));
            List<String> noms = new ArrayList<>();
            nomsDeFichiers(tout, cles, noms);
            for (String n : noms) fichiers.put(n, images ? Fichiers.png(96, 64, Fichiers.couleurPour(n), false) : Fichiers.wavMuet());
        } else {
            return null;
        }
        byte[] contenu = Fichiers.zip(fichiers);
        archives.put(cle, contenu);
        return contenu;
    }

    private static void nomsDeFichiers(JsonElement e, List<String> cles, List<String> noms) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) nomsDeFichiers(x, cles, noms);
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                if (cles.contains(x.getKey()) && x.getValue().isJsonPrimitive()) {
                    String n = x.getValue().getAsString();
                    if (!n.isEmpty() && !noms.contains(n)) noms.add(n);
                } else {
                    nomsDeFichiers(x.getValue(), cles, noms);
                }
            }
        }
    }

    // =================================================================== aéroports et vols

    private JsonObject aeroport(JsonObject a, String langue) {
        JsonObject o = localise(a, langue).getAsJsonObject();
        String nom = o.get("name").getAsString();
        o.addProperty("display", nom);
        o.addProperty("full", o.get("code").getAsString() + " " + nom + " " + o.get("city").getAsString());
        return o;
    }

    private JsonElement aeroports() {
        JsonArray liste = new JsonArray();
        for (JsonElement e : donnees.getAsJsonArray("aeroports")) liste.add(aeroport(e.getAsJsonObject(), "fr"));
        JsonObject o = new JsonObject();
        o.addProperty("error", "false");
        o.add("results", liste);
        return o;
    }

    /**
     * Vols au départ de departureAirport le jour de departureDatetime ("yyyy-MM-dd HH:mm"), à
     * partir d'une heure avant l'heure demandée.
     */
    private JsonElement vols(Requete r) {
        String depart = r.champ("departureAirport");
        String quand = r.champ("departureDatetime");
        if (depart == null || quand == null || !quand.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}")) {
            JsonObject o = erreur("BAD_REQUEST");
            o.addProperty("error", "true");
            return o;
        }
        String date = quand.substring(0, 10);
        int minutesDemandees = minutes(quand.substring(11));
        JsonArray liste = new JsonArray();
        for (JsonElement e : donnees.getAsJsonArray("vols")) {
            JsonObject v = e.getAsJsonObject();
            if (!v.get("de").getAsString().equalsIgnoreCase(depart)) continue;
            int heure = minutes(v.get("heure").getAsString());
            if (heure < minutesDemandees - 60) continue;
            int retard = v.get("retard").getAsInt();
            JsonObject vol = new JsonObject();
            vol.add("flightId", v.get("flightId"));
            JsonArray statuts = new JsonArray();
            statuts.add(retard > 0 ? "Delayed" : "Original");
            vol.add("flightStatus", statuts);
            vol.add("scheduleStatus", v.get("statut"));
            vol.add("departure", etape(v.get("de").getAsString(), v.get("terminal").getAsString(), v.get("porte").getAsString(), date, heure, retard, v.get("statut").getAsString()));
            vol.add("arrival", etape(v.get("vers").getAsString(), "", "", date, heure + v.get("duree").getAsInt(), retard, v.get("statut").getAsString()));
            liste.add(vol);
        }
        JsonObject o = new JsonObject();
        o.addProperty("error", "false");
        o.add("results", liste);
        return o;
    }

    private JsonObject etape(String code, String terminal, String porte, String date, int minutes, int retard, String statut) {
        JsonObject e = new JsonObject();
        for (JsonElement a : donnees.getAsJsonArray("aeroports")) {
            if (a.getAsJsonObject().get("code").getAsString().equals(code)) e.add("airport", aeroport(a.getAsJsonObject(), "fr"));
        }
        e.addProperty("terminal", terminal);
        e.addProperty("gate", porte);
        JsonArray heures = new JsonArray();
        JsonObject prevue = new JsonObject();
        prevue.addProperty("datetime", date + " " + String.format("%02d:%02d", (minutes / 60) % 24, minutes % 60));
        prevue.addProperty("type", "GateTime");
        heures.add(prevue);
        if (retard > 0) {
            JsonObject piste = new JsonObject();
            int m = minutes + retard;
            piste.addProperty("datetime", date + " " + String.format("%02d:%02d", (m / 60) % 24, m % 60));
            piste.addProperty("type", "RunwayTime");
            heures.add(piste);
        }
        e.add("datetimes", heures);
        e.addProperty("scheduleStatus", statut);
        return e;
    }

    private static int minutes(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    // =================================================================== comptes

    private JsonObject utilisateurParEmail(String email) {
        if (email == null) return null;
        for (JsonObject u : utilisateurs.values()) {
            if (u.get("email").getAsString().equalsIgnoreCase(email.trim())) return u;
        }
        return null;
    }

    private JsonObject utilisateurParPseudo(String pseudo) {
        for (JsonObject u : utilisateurs.values()) {
            if (u.get("pseudo").getAsString().equalsIgnoreCase(pseudo)) return u;
        }
        return null;
    }

    private JsonObject nouvelUtilisateur(Requete r, String pseudo) {
        JsonObject u = new JsonObject();
        synchronized (utilisateurs) {
            u.addProperty("id", prochainIdUtilisateur++);
        }
        u.addProperty("pseudo", pseudo);
        u.addProperty("email", r.champ("USER_EMAIL").trim());
        u.addProperty("motDePasse", r.champs.containsKey("USER_PASSWORD") ? r.champ("USER_PASSWORD") : "");
        u.addProperty("facebook", r.champs.containsKey("USER_FB_ID") ? r.champ("USER_FB_ID") : "");
        completer(u, r);
        utilisateurs.put(u.get("id").getAsInt(), u);
        return u;
    }

    private static void completer(JsonObject u, Requete r) {
        String[][] correspondances = {{"FIRSTNAME", "prenom"}, {"LASTNAME", "nom"}, {"BIRTHDATE", "naissance"}, {"COUNTRY_ID", "pays"}, {"LANG_API_CODE_2", "langue"}};
        for (String[] c : correspondances) {
            if (r.champs.containsKey(c[0])) u.addProperty(c[1], r.champ(c[0]));
            else if (!u.has(c[1])) u.addProperty(c[1], "");
        }
    }

    private static boolean pseudoValide(String pseudo) {
        return pseudo != null && pseudo.matches("[\\p{L}0-9._-]{3,30}");
    }

    /**
     * sign-in : création de compte (mot de passe ou Facebook). Avec Facebook, un compte déjà créé
     * avec le même identifiant Facebook ou le même e-mail est repris.
     */
    private JsonElement inscription(Requete r) {
        String pseudo = r.champ("USER_NAME");
        String email = r.champ("USER_EMAIL");
        String facebook = r.champ("USER_FB_ID");
        JsonObject existant = utilisateurParEmail(email);
        if (facebook != null && !facebook.isEmpty() && existant != null
                && (existant.get("facebook").getAsString().isEmpty() || existant.get("facebook").getAsString().equals(facebook))) {
            existant.addProperty("facebook", facebook);
            completer(existant, r);
            return succesCompte(existant);
        }
        if (!pseudoValide(pseudo)) return erreur("USERNAME_NOT_VALID");
        if (utilisateurParPseudo(pseudo) != null) return erreur("USERNAME_ALREADY_EXISTS");
        if (email == null || !email.contains("@") || existant != null) return erreur("EMAIL_ALREADY_EXISTS");
        return succesCompte(nouvelUtilisateur(r, pseudo));
    }

    private static JsonObject succesCompte(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("error", false);
        o.addProperty("message", "OK");
        o.addProperty("USER_ID", u.get("id").getAsInt());
        return o;
    }

    /** auth : e-mail et mot de passe ; un mauvais mot de passe donne {error:true}. */
    private JsonElement connexion(Requete r) {
        JsonObject u = utilisateurParEmail(r.champ("USER_EMAIL"));
        String motDePasse = r.champ("USER_PASSWORD");
        if (u == null || motDePasse == null || motDePasse.isEmpty() || !u.get("motDePasse").getAsString().equals(motDePasse)) {
            return erreur("WRONG_EMAIL_OR_PASSWORD");
        }
        return succesCompte(u);
    }

    /** login (appel mort de l'application) : même contrôle, ou identifiant Facebook connu. */
    private JsonElement ancienneConnexion(Requete r) {
        JsonObject u = utilisateurParEmail(r.champ("USER_EMAIL"));
        boolean bon = u != null && ((r.champ("USER_PASSWORD") != null && !r.champ("USER_PASSWORD").isEmpty() && u.get("motDePasse").getAsString().equals(r.champ("USER_PASSWORD")))
                || (r.champ("FB_ID") != null && !r.champ("FB_ID").isEmpty() && u.get("facebook").getAsString().equals(r.champ("FB_ID"))));
        return bon ? succesCompte(u) : erreur("WRONG_EMAIL_OR_PASSWORD");
    }

    /**
     * register/extended : inscription au concours photo. Un e-mail connu reprend son compte ; un
     * pseudo pris par un autre e-mail est refusé avec le texte que l'application cherche.
     */
    private JsonElement inscriptionConcours(Requete r) {
        String pseudo = r.champ("USER_NAME");
        if (!pseudoValide(pseudo)) return erreur("Username is not valid");
        JsonObject u = utilisateurParEmail(r.champ("USER_EMAIL"));
        JsonObject autre = utilisateurParPseudo(pseudo);
        if (autre != null && autre != u) return erreur("Username is already used");
        if (r.champ("USER_EMAIL") == null || !r.champ("USER_EMAIL").contains("@")) return erreur("Email is not valid");
        if (u == null) u = nouvelUtilisateur(r, pseudo);
        else completer(u, r);
        u.addProperty("inscritConcours", true);
        JsonObject o = new JsonObject();
        o.addProperty("USER_ID", u.get("id").getAsInt());
        return o;
    }

    private JsonElement photosEnvoyees(Requete r) {
        List<byte[]> photos = photosConcours.get(r.champ("PC_ID") + ":" + r.champ("USER_ID"));
        JsonObject o = new JsonObject();
        o.addProperty("count_photo_sent", photos == null ? 0 : photos.size());
        return o;
    }

    /** contestphoto (multipart) : garde les images image1..imageN, dans la limite du concours. */
    private JsonElement envoiPhotos(Requete r) {
        Integer idConcours = r.entier("PC_ID");
        JsonObject concours = idConcours == null ? null : trouver("concours", "ID", idConcours);
        if (concours == null) return erreur("UNKNOWN_CONTEST");
        if (r.entier("USER_ID") == null || r.fichiers.isEmpty()) return erreur("MISSING_FIELDS");
        String cle = idConcours + ":" + r.entier("USER_ID");
        List<byte[]> photos = photosConcours.computeIfAbsent(cle, k -> new ArrayList<byte[]>());
        synchronized (photos) {
            if (photos.size() + r.fichiers.size() > concours.get("MAX_PHOTO_UPLOAD").getAsInt()) return erreur("MAX_PHOTO_UPLOAD_REACHED");
            photos.addAll(r.fichiers.values());
        }
        JsonObject o = new JsonObject();
        o.addProperty("error", false);
        o.addProperty("count_photo_sent", photos.size());
        return o;
    }

    private JsonElement noter(Requete r) {
        Integer id = r.entier("ID_POI");
        Integer note = r.entier("RATE");
        if (id == null || note == null || trouver("monuments", "ID", id) == null || note < 1 || note > 5) return erreur("BAD_REQUEST");
        List<Integer> liste = notes.computeIfAbsent(id, k -> new ArrayList<Integer>());
        synchronized (liste) {
            liste.add(note);
        }
        JsonObject o = new JsonObject();
        o.addProperty("error", false);
        return o;
    }

    private JsonElement signaler(Requete r) {
        Integer id = r.entier("ID_POI");
        if (id == null || trouver("monuments", "ID", id) == null) return erreur("BAD_REQUEST");
        JsonObject s = new JsonObject();
        s.addProperty("ID_POI", id);
        s.addProperty("COMMENT", r.champ("COMMENT"));
        synchronized (signalements) {
            signalements.add(s);
        }
        System.out.println("Signalement sur le lieu " + id + " : " + r.champ("COMMENT"));
        JsonObject o = new JsonObject();
        o.addProperty("error", false);
        return o;
    }

    /**
     * user/{id}, user/avatar, user/checkin, user/checkin/list, user/checkin/list/{lang},
     * user/wishlist, user/wishlist/list, user/friend/remove.
     */
    private JsonElement utilisateur(Requete r, List<String> c) {
        String quoi = c.size() > 1 ? c.get(1) : "";
        String suite = c.size() > 2 ? c.get(2) : null;
        Integer idUtilisateur = r.entier("USER_ID");
        if (quoi.matches("\\d+")) return profil(r, Integer.valueOf(quoi));
        switch (quoi) {
            case "avatar": return envoiAvatar(r);
            case "checkin":
                if (suite == null) return recevoirListe(r, checkIns, idUtilisateur, true);
                if (c.size() > 3) return lieuxVisites(r, idUtilisateur, langue(c.get(3)));
                return renvoyerListe(checkIns, idUtilisateur);
            case "wishlist":
                if (suite == null) return recevoirListe(r, envies, idUtilisateur, false);
                return renvoyerListe(envies, idUtilisateur);
            case "friend":
                JsonObject o = new JsonObject();
                o.addProperty("error", !utilisateurs.containsKey(idUtilisateur == null ? -1 : idUtilisateur));
                return o;
            default: return null;
        }
    }

    /** Profil (User de l'application) : les points valent 10 par lieu visité. */
    private JsonElement profil(Requete r, int id) {
        JsonObject u = utilisateurs.get(id);
        if (u == null) return erreur("UNKNOWN_USER");
        JsonObject o = new JsonObject();
        o.add("pseudo", u.get("pseudo"));
        o.add("prenom", u.get("prenom"));
        o.add("nom", u.get("nom"));
        o.add("email", u.get("email"));
        Map<Integer, JsonObject> visites = checkIns.get(id);
        o.addProperty("nombreTotalDePoints", visites == null ? 0 : 10 * visites.size());
        o.addProperty("avatar", r.base + "avatars/" + id);
        return o;
    }

    /**
     * Avatar en base64 (JPG ou PNG). Les noms des champs ne sont pas fixés par l'application : le
     * compte est le champ numérique dont le nom contient "user" (USER_ID de préférence), l'image
     * le champ le plus long.
     */
    private JsonElement envoiAvatar(Requete r) {
        Integer id = r.entier("USER_ID");
        for (String cle : r.champs.keySet()) {
            if (id == null && cle.toLowerCase().contains("user")) id = r.entier(cle);
        }
        String image = "";
        for (Map.Entry<String, String> champ : r.champs.entrySet()) {
            if (!champ.getKey().equals("Authorization") && champ.getValue().length() > image.length()) image = champ.getValue();
        }
        JsonObject o = new JsonObject();
        if (id == null || !utilisateurs.containsKey(id) || image.length() < 8) {
            o.addProperty("message", "AVATAR_REFUSED");
            return o;
        }
        try {
            avatars.put(id, java.util.Base64.getMimeDecoder().decode(image));
            o.addProperty("message", "AVATAR_STORED");
        } catch (IllegalArgumentException e) {
            o.addProperty("message", "AVATAR_NOT_BASE64");
        }
        return o;
    }

    private Object avatar(String id) {
        byte[] image = id != null && id.matches("\\d+") ? avatars.get(Integer.valueOf(id)) : null;
        if (image != null) return new Fichier(image, image.length > 0 && image[0] == (byte) 0x89 ? "image/png" : "image/jpeg");
        return new Fichier(Fichiers.png(64, 64, Fichiers.couleurPour("avatar" + id), false), "image/png");
    }

    /**
     * Liste envoyée par l'application (CHECKINS ou WISHLIST ; à défaut le premier champ qui est un
     * tableau JSON) : [{idMonument, date, checkByUser?, onSpot?}], la liste entière du téléphone, qui
     * remplace celle du compte.
     */
    private JsonElement recevoirListe(Requete r, Map<Integer, Map<Integer, JsonObject>> table, Integer idUtilisateur, boolean checkIn) {
        if (idUtilisateur == null) return erreur("MISSING_USER_ID");
        String texte = r.champ(checkIn ? "CHECKINS" : "WISHLIST");
        if (texte == null) {
            for (String valeur : r.champs.values()) if (valeur.trim().startsWith("[")) texte = valeur;
        }
        if (texte == null) return erreur("MISSING_LIST");
        Map<Integer, JsonObject> lieux = new ConcurrentHashMap<Integer, JsonObject>();
        for (JsonElement e : new JsonParser().parse(texte).getAsJsonArray()) {
            JsonObject recu = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("MONUMENT_ID", recu.get("idMonument"));
            if (checkIn) o.addProperty("CHECKED_BY_USER", recu.has("checkByUser") && recu.get("checkByUser").getAsBoolean());
            o.addProperty("TIMESTAMP", recu.has("date") && !recu.get("date").isJsonNull() ? recu.get("date").getAsLong() : System.currentTimeMillis());
            if (checkIn) o.addProperty("ON_SPOT", recu.has("onSpot") && recu.get("onSpot").getAsBoolean());
            lieux.put(recu.get("idMonument").getAsInt(), o);
        }
        table.put(idUtilisateur, lieux);
        JsonObject o = new JsonObject();
        o.addProperty("error", false);
        o.addProperty("count", lieux.size());
        return o;
    }

    private JsonElement renvoyerListe(Map<Integer, Map<Integer, JsonObject>> table, Integer idUtilisateur) {
        JsonArray liste = new JsonArray();
        Map<Integer, JsonObject> lieux = idUtilisateur == null ? null : table.get(idUtilisateur);
        if (lieux != null) for (JsonObject o : lieux.values()) liste.add(o);
        return liste;
    }

    /** user/checkin/list/{lang} : {error:false, results:[lieux visités, forme monuments]}. */
    private JsonElement lieuxVisites(Requete r, Integer idUtilisateur, String langue) {
        JsonArray resultats = new JsonArray();
        Map<Integer, JsonObject> lieux = idUtilisateur == null ? null : checkIns.get(idUtilisateur);
        if (lieux != null) {
            for (JsonElement v : donnees.getAsJsonArray("villes")) {
                for (JsonElement m : monuments(r, v.getAsJsonObject().get("ID").getAsInt(), langue)) {
                    if (lieux.containsKey(m.getAsJsonObject().get("ID").getAsInt())) resultats.add(m);
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("error", idUtilisateur == null);
        o.add("results", resultats);
        return o;
    }

    // =================================================================== tuiles et pages

    /** tiles/{z}/{x}/{y}.png : tuile unie, teinte selon le zoom, bordée d'un trait de grille. */
    private Object tuile(List<String> c) {
        if (c.size() != 4 || !c.get(1).matches("\\d+") || !c.get(2).matches("\\d+") || !c.get(3).matches("\\d+\\.png")) return null;
        int z = Integer.parseInt(c.get(1));
        int teinte = 0xE8E4D8 - (Math.min(z, 17) * 0x020202);
        return new Fichier(Fichiers.png(256, 256, teinte, true), "image/png");
    }

    private Object pages(Requete r, List<String> c) {
        String nom = c.size() > 1 ? c.get(1) : "";
        String langue = langue(r.champ("lang"));
        if (nom.equals("lieu") && c.size() > 2 || nom.equals("activite") && c.size() > 2) {
            JsonObject o = trouver(nom.equals("lieu") ? "monuments" : "activites", "ID", Integer.parseInt(c.get(2)));
            if (o == null) return null;
            o = localise(o, langue).getAsJsonObject();
            return page(html(o.get("Nom").getAsString()), "<p>" + html(o.get("Descriptif").getAsString()) + "</p><p>"
                    + html(o.has("Adresse") ? o.get("Adresse").getAsString() : "") + "</p>");
        }
        if (nom.equals("agenda")) {
            // Lieux datés (et activités) de la ville donnée, sur les jours demandés
            int idVille = r.entier("ville") == null ? 1 : r.entier("ville");
            int jours = r.entier("jours") == null ? 7 : r.entier("jours");
            StringBuilder corps = new StringBuilder("<ul>");
            for (JsonElement e : donnees.getAsJsonArray("monuments")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("Ville").getAsInt() != idVille || !m.has("periode")) continue;
                int debut = m.getAsJsonArray("periode").get(0).getAsInt();
                if (debut > jours) continue;
                corps.append("<li><b>").append(jour(debut, "dd/MM")).append("</b> ")
                        .append(html(localise(m.get("Nom"), langue).getAsString())).append("</li>");
            }
            for (JsonElement e : duneVille("activites", "Ville", idVille, langue)) {
                JsonObject a = e.getAsJsonObject();
                corps.append("<li>").append(html(a.get("Nom").getAsString()));
                if (a.has("operational_hours")) corps.append(" – ").append(html(a.get("operational_hours").getAsString()));
                corps.append("</li>");
            }
            return page("Sorties de la semaine", corps.append("</ul>").toString());
        }
        if (nom.equals("cgu")) return page("Conditions d'utilisation", "<p>Application de démonstration : les lieux sont inventés, aucune donnée n'est transmise hors de cette machine.</p>");
        if (nom.equals("confidentialite")) return page("Confidentialité", "<p>Les comptes et les envois sont gardés en mémoire par le serveur local, et perdus à son arrêt.</p>");
        return null;
    }
}
