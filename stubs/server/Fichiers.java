package server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Fichiers fabriqués par le serveur de remplacement : images PNG de remplacement, tuiles de carte,
 * son muet, archives zip hors-ligne, carte mapsforge vide et thème de rendu, lecture des envois
 * multipart.
 */
public class Fichiers {

    // ---------------------------------------------------------------- PNG

    /**
     * PNG uni de la couleur donnée (RGB). Avec grille, un trait plus foncé borde l'image (tuiles).
     */
    public static byte[] png(int largeur, int hauteur, int couleur, boolean grille) {
        try {
            int r = (couleur >> 16) & 0xff, v = (couleur >> 8) & 0xff, b = couleur & 0xff;
            ByteArrayOutputStream brut = new ByteArrayOutputStream();
            for (int y = 0; y < hauteur; y++) {
                brut.write(0);
                for (int x = 0; x < largeur; x++) {
                    boolean bord = grille && (x == 0 || y == 0);
                    brut.write(bord ? r * 3 / 4 : r);
                    brut.write(bord ? v * 3 / 4 : v);
                    brut.write(bord ? b * 3 / 4 : b);
                }
            }
            ByteArrayOutputStream compresse = new ByteArrayOutputStream();
            DeflaterOutputStream dos = new DeflaterOutputStream(compresse, new Deflater(9));
            dos.write(brut.toByteArray());
            dos.close();

            ByteArrayOutputStream sortie = new ByteArrayOutputStream();
            sortie.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(largeur);
            d.writeInt(hauteur);
            d.write(new byte[]{8, 2, 0, 0, 0});
            morceau(sortie, "IHDR", ihdr.toByteArray());
            morceau(sortie, "IDAT", compresse.toByteArray());
            morceau(sortie, "IEND", new byte[0]);
            return sortie.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static void morceau(ByteArrayOutputStream sortie, String type, byte[] donnees) throws IOException {
        DataOutputStream d = new DataOutputStream(sortie);
        d.writeInt(donnees.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.write(t);
        d.write(donnees);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(donnees);
        d.writeInt((int) crc.getValue());
    }

    /**
     * Couleur claire tirée du nom, pour que deux images différentes ne se confondent pas.
     */
    public static int couleurPour(String nom) {
        int h = nom.hashCode();
        return 0x404040 | (h & 0x3f3f3f) | 0x808080 & (h >> 1);
    }

    // ---------------------------------------------------------------- son

    /**
     * Une seconde de silence (WAV PCM 8 bits mono, 8 kHz).
     */
    public static byte[] wavMuet() {
        int n = 8000;
        ByteArrayOutputStream sortie = new ByteArrayOutputStream();
        ecrireAscii(sortie, "RIFF");
        entierLE(sortie, 36 + n, 4);
        ecrireAscii(sortie, "WAVEfmt ");
        entierLE(sortie, 16, 4);
        entierLE(sortie, 1, 2);
        entierLE(sortie, 1, 2);
        entierLE(sortie, 8000, 4);
        entierLE(sortie, 8000, 4);
        entierLE(sortie, 1, 2);
        entierLE(sortie, 8, 2);
        ecrireAscii(sortie, "data");
        entierLE(sortie, n, 4);
        for (int i = 0; i < n; i++) sortie.write(0x80);
        return sortie.toByteArray();
    }

    private static void ecrireAscii(ByteArrayOutputStream s, String t) {
        byte[] b = t.getBytes(StandardCharsets.US_ASCII);
        s.write(b, 0, b.length);
    }

    private static void entierLE(ByteArrayOutputStream s, int valeur, int octets) {
        for (int i = 0; i < octets; i++) s.write((valeur >> (8 * i)) & 0xff);
    }

    // ---------------------------------------------------------------- zip

    public static byte[] zip(Map<String, byte[]> fichiers) {
        try {
            ByteArrayOutputStream sortie = new ByteArrayOutputStream();
            ZipOutputStream zos = new ZipOutputStream(sortie);
            for (Map.Entry<String, byte[]> f : fichiers.entrySet()) {
                zos.putNextEntry(new ZipEntry(f.getKey()));
                zos.write(f.getValue());
                zos.closeEntry();
            }
            zos.close();
            return sortie.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    // ---------------------------------------------------------------- carte mapsforge

    private static final int ZOOM_BASE = 14;

    /**
     * Fichier carte mapsforge (format binaire version 3) couvrant le rectangle donné, sans aucun
     * objet : le rendu montre le fond du thème, les lieux de l'application s'y posent en marqueurs.
     */
    public static byte[] carteVide(double latMin, double lonMin, double latMax, double lonMax, long date) {
        try {
            int xMin = tuileX(lonMin), xMax = tuileX(lonMax), yMin = tuileY(latMax), yMax = tuileY(latMin);
            int nbTuiles = (xMax - xMin + 1) * (yMax - yMin + 1);
            int zoomMin = 8, zoomMax = 21;

            // Une tuile vide : table des zooms à zéro (poi, ways) puis décalage du premier way (0).
            ByteArrayOutputStream tuile = new ByteArrayOutputStream();
            for (int z = zoomMin; z <= zoomMax; z++) {
                tuile.write(0);
                tuile.write(0);
            }
            tuile.write(0);
            byte[] tuileVide = tuile.toByteArray();

            ByteArrayOutputStream sousFichier = new ByteArrayOutputStream();
            long decalage = 5L * nbTuiles;
            for (int i = 0; i < nbTuiles; i++) {
                long position = decalage + (long) i * tuileVide.length;
                for (int o = 4; o >= 0; o--) sousFichier.write((int) (position >> (8 * o)) & 0xff);
            }
            for (int i = 0; i < nbTuiles; i++) sousFichier.write(tuileVide);
            byte[] contenu = sousFichier.toByteArray();

            ByteArrayOutputStream entete = new ByteArrayOutputStream();
            DataOutputStream e = new DataOutputStream(entete);
            e.writeInt(3);
            long tailleFichierPosition = entete.size();
            e.writeLong(0);
            e.writeLong(date);
            e.writeInt((int) Math.round(latMin * 1e6));
            e.writeInt((int) Math.round(lonMin * 1e6));
            e.writeInt((int) Math.round(latMax * 1e6));
            e.writeInt((int) Math.round(lonMax * 1e6));
            e.writeShort(256);
            chaine(e, "Mercator");
            e.writeByte(0x04);
            chaine(e, "serveur de remplacement");
            e.writeShort(0);
            e.writeShort(0);
            e.writeByte(1);
            e.writeByte(ZOOM_BASE);
            e.writeByte(zoomMin);
            e.writeByte(zoomMax);
            long positionDebutPosition = entete.size();
            e.writeLong(0);
            e.writeLong(contenu.length);
            byte[] corps = entete.toByteArray();

            byte[] magique = "mapsforge binary OSM".getBytes(StandardCharsets.US_ASCII);
            long debutSousFichier = magique.length + 4 + corps.length;
            long tailleFichier = debutSousFichier + contenu.length;
            ecrireLong(corps, (int) tailleFichierPosition, tailleFichier);
            ecrireLong(corps, (int) positionDebutPosition, debutSousFichier);

            ByteArrayOutputStream sortie = new ByteArrayOutputStream();
            DataOutputStream s = new DataOutputStream(sortie);
            s.write(magique);
            s.writeInt(corps.length);
            s.write(corps);
            s.write(contenu);
            return sortie.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static int tuileX(double lon) {
        return (int) Math.floor((lon + 180) / 360 * (1 << ZOOM_BASE));
    }

    private static int tuileY(double lat) {
        double s = Math.sin(Math.toRadians(lat));
        return (int) Math.floor((0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * (1 << ZOOM_BASE));
    }

    private static void chaine(DataOutputStream d, String t) throws IOException {
        byte[] b = t.getBytes(StandardCharsets.UTF_8);
        int n = b.length;
        while (n > 0x7f) {
            d.writeByte((n & 0x7f) | 0x80);
            n >>>= 7;
        }
        d.writeByte(n);
        d.write(b);
    }

    private static void ecrireLong(byte[] b, int position, long valeur) {
        for (int i = 0; i < 8; i++) b[position + i] = (byte) (valeur >> (8 * (7 - i)));
    }

    /**
     * Thème de rendu mapsforge (version 3) minimal : fond, eau, routes et bâtiments.
     */
    public static byte[] themeRendu() {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<rendertheme xmlns=\"http://mapsforge.org/renderTheme\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"\n"
                + "\txsi:schemaLocation=\"http://mapsforge.org/renderTheme renderTheme.xsd\" version=\"3\" map-background=\"#f2efe6\">\n"
                + "\t<rule e=\"way\" k=\"natural\" v=\"water\">\n\t\t<area fill=\"#b5d0d0\" />\n\t</rule>\n"
                + "\t<rule e=\"way\" k=\"building\" v=\"*\">\n\t\t<area fill=\"#d9d0c9\" stroke=\"#bca9a9\" stroke-width=\"0.1\" />\n\t</rule>\n"
                + "\t<rule e=\"way\" k=\"highway\" v=\"*\">\n\t\t<line stroke=\"#ffffff\" stroke-width=\"1.2\" />\n\t</rule>\n"
                + "\t<rule e=\"node\" k=\"place\" v=\"*\">\n\t\t<caption k=\"name\" font-style=\"bold\" font-size=\"16\" fill=\"#333333\" stroke=\"#ffffff\" stroke-width=\"2.0\" />\n\t</rule>\n"
                + "</rendertheme>\n";
        return xml.getBytes(StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- multipart

    /**
     * Parties d'un corps multipart/form-data : nom du champ → contenu. Les fichiers gardent leur
     * nom d'origine dans nomsDeFichiers.
     */
    public static Map<String, byte[]> multipart(byte[] corps, String typeContenu, Map<String, String> nomsDeFichiers) {
        Map<String, byte[]> parties = new LinkedHashMap<>();
        int i = typeContenu.indexOf("boundary=");
        if (i < 0) return parties;
        String limite = typeContenu.substring(i + 9).split(";")[0].trim().replace("\"", "");
        byte[] separateur = ("--" + limite).getBytes(StandardCharsets.ISO_8859_1);
        List<Integer> positions = new ArrayList<>();
        for (int p = chercher(corps, separateur, 0); p >= 0; p = chercher(corps, separateur, p + separateur.length)) {
            positions.add(p);
        }
        for (int k = 0; k + 1 < positions.size(); k++) {
            int debut = positions.get(k) + separateur.length + 2;
            int fin = positions.get(k + 1) - 2;
            int finEntetes = chercher(corps, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), debut);
            if (finEntetes < 0 || finEntetes > fin) continue;
            String entetes = new String(corps, debut, finEntetes - debut, StandardCharsets.UTF_8);
            String nom = attribut(entetes, "name");
            if (nom == null) continue;
            byte[] contenu = new byte[Math.max(0, fin - (finEntetes + 4))];
            System.arraycopy(corps, finEntetes + 4, contenu, 0, contenu.length);
            parties.put(nom, contenu);
            String nomFichier = attribut(entetes, "filename");
            if (nomFichier != null) nomsDeFichiers.put(nom, nomFichier);
        }
        return parties;
    }

    private static String attribut(String entetes, String cle) {
        int i = entetes.indexOf(" " + cle + "=\"");
        if (i < 0) i = entetes.indexOf(";" + cle + "=\"");
        if (i < 0) return null;
        int debut = i + cle.length() + 3;
        return entetes.substring(debut, entetes.indexOf('"', debut));
    }

    private static int chercher(byte[] dans, byte[] motif, int depuis) {
        suivant:
        for (int i = depuis; i <= dans.length - motif.length; i++) {
            for (int j = 0; j < motif.length; j++) {
                if (dans[i + j] != motif[j]) continue suivant;
            }
            return i;
        }
        return -1;
    }
}
