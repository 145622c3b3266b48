/*
 * Asks seven API helpers (monuments, quiz, weather, treasure hunt, circuits, activities and photo
 * contest) for the current city's data in parallel, then calls the caller back once all of them
 * have answered. getVilleData starts one background thread per source. Each source's success and
 * error callbacks post a runnable to the main looper. That runnable drops stale answers by
 * comparing a captured generation number, and otherwise increments a shared static counter.
 * checkIfAllDatasAreDownloaded compares that counter with the expected total of seven and notifies
 * the caller when they match. The counters are static and shared by every call, so a new call
 * resets them and invalidates any earlier call still running.
 */
package com.brameLia.Coeur.Utilities;

import android.os.Handler;
import android.os.Looper;

import com.brameLia.Coeur.API.Classes.ActiviteApi;
import com.brameLia.Coeur.API.Classes.ChasseAuTresorApi;
import com.brameLia.Coeur.API.Classes.CircuitApi;
import com.brameLia.Coeur.API.Classes.ConcoursPhotoApi;
import com.brameLia.Coeur.API.Classes.GlobalApi;
import com.brameLia.Coeur.API.Classes.MeteoApi;
import com.brameLia.Coeur.API.Classes.QuizApi;
import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.API.MonumentApiManager;
import com.brameLia.Coeur.Objects.SQLLite.Pays;
import com.brameLia.Coeur.Objects.SQLLite.Ville;

/**
 * Classe utilitaire permettant de télécharger les données d'une ville
 * S'utilise de la manière suivante :
 * VilleDataDownloadUtility.getVilleData(interfaceEstRecu) : interfaceEstRecu est appelé à la fin du téléchargement des datas
 */
public class VilleDataDownloadUtility {

    //Nombre de données attendue du coté API
    private static int nbDatasAttendueFromApi = 0;
    //Nombre de données reçues du coté API
    private static int nbDatasRecuFromApi = 0;
    //Numéro de l'appel en cours, les réponses d'un appel précédent sont ignorées
    private static int generationTelechargement = 0;

    /**
     * Fonction centrale de la classe, s'occupe de lancer plusieurs threads dédiés chacun à la récupération
     * d'une data particulière
     * @param interfaceElement Callback qui sera utilisé lorsque les datas seront téléchargées
     */
    public static void getVilleData(final GlobalApi.onElementDownloaded interfaceElement){
        //Remise à zero des variables globales
        nbDatasAttendueFromApi = 7;
        // The received count starts again from zero on every call, together with the expected
        // total of seven set just above. That seven equals the number of sources started below, so
        // adding or removing a source means changing it, or the final callback would fire too
        // early or not at all.
        nbDatasRecuFromApi = 0;
        // Each call gets a new generation number, which all its runnables capture. If a second
        // call starts while the first is still downloading, generationTelechargement goes from 1
        // to 2, so late answers carrying 1 are ignored rather than counted toward the second
        // call's seven. The number is taken before the database check, so even a call that starts
        // nothing invalidates earlier ones; with no Ville or no Pays rows, no thread starts and
        // interfaceElement is never called by this call.
        final int generationAppel = ++generationTelechargement;

        //On verifie que la base de données est remplie, il faut que des villes et des pays soient présents pour
        //que le téléchargement se fasse
        if(Ville.getVillesNumber() > 0  && Pays.getPaysNumber() > 0){

            //Utilisation de l'API rest des monuments
            //Le process de téléchargement est exécuté dans un thread, tout comme le callback. Pour éviter une exception
            //du cote du callback, on execute le traitement sur le main thread
            new Thread(new Runnable() {
                // Each source runs its request on its own new thread, so the seven requests start
                // without waiting for one another and getVilleData returns at once.
                @Override
                public void run() {
                    // The current city is read when this thread runs, not when getVilleData was
                    // called, and is passed to the helper in its toString form.
                    MonumentApiManager.downloadOfflineApiForSpecificCity(LocalConfig.getCurrentCity().toString(), new GlobalApi.onElementDownloaded() {

                        @Override
                        public void onElementDownloaded() {
                            // The counter update is posted to the main looper instead of being
                            // done here. All fourteen handlers follow this pattern, so
                            // nbDatasRecuFromApi is only changed inside these runnables.
                            new Handler(Looper.getMainLooper()).post(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            // Compares the generation captured when this call
                                            // began with the latest one. A mismatch means
                                            // getVilleData was called again in the meantime, so
                                            // this answer is discarded without touching the
                                            // counter.
                                            if(generationAppel != generationTelechargement) return;
                                            // Every posted runnable runs on the main thread one
                                            // after another, so this plain increment of a shared
                                            // static int is never interleaved with another
                                            // source's increment.
                                            nbDatasRecuFromApi++;
                                            // Checking after each increment means the callback
                                            // fires on whichever answer arrives seventh, whatever
                                            // order the sources finish in.
                                            checkIfAllDatasAreDownloaded(interfaceElement);
                                        }
                                    }
                            );
                        }

                        // Errors count toward completion exactly as successes do, and the error
                        // code is ignored. With six successes and one error, the counter still
                        // reaches seven and the caller is notified; without this increment, the
                        // count would stop at six and the callback would not fire.
                        @Override
                        public void onError(int codeErreur) {
                            new Handler(Looper.getMainLooper()).post(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            // Same stale-answer check as on the success path, so
                                            // an error from an earlier call cannot complete a
                                            // later one.
                                            if(generationAppel != generationTelechargement) return;
                                            nbDatasRecuFromApi++;
                                            checkIfAllDatasAreDownloaded(interfaceElement);
                                        }
                                    }
                            );
                        }
                    });
                }
            }).start();

            //Quiz
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The quiz source follows the same thread, post and count pattern as the
                    // monument source; only the API helper called differs.
                    QuizApi.getQuizFor(LocalConfig.getCurrentCity().toString(), new GlobalApi.onElementDownloaded() {

                        @Override
                        public void onElementDownloaded() {
                            new Handler(Looper.getMainLooper()).post(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            if(generationAppel != generationTelechargement) return;
                                            nbDatasRecuFromApi++;
                                            checkIfAllDatasAreDownloaded(interfaceElement);
                                        }
                                    }
                            );
                        }

                        @Override
                        public void onError(int codeErreur) {
                            new Handler(Looper.getMainLooper()).post(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            if(generationAppel != generationTelechargement) return;
                                            nbDatasRecuFromApi++;
                                            checkIfAllDatasAreDownloaded(interfaceElement);
                                        }
                                    }
                            );
                        }
                    });
                }
            }).start();

            //Meteo
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Weather answers are counted like the others, and no source waits for another
                    // to finish before it starts.
                    MeteoApi.getMeteoFor(LocalConfig.getCurrentCity().toString(), new GlobalApi.onElementDownloaded() {

                        @Override
                        public void onElementDownloaded() {
                            new Handler(Looper.getMainLooper()).post(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            if(generationAppel != generationTelechargement) return;
                                            nbDatasRecuFromApi++;
                                            checkIfAllDatasAreDownloaded(interfaceElement);
                                        }
                                    }
                            );
                        }

                        @Override
                        public void onError(int codeErreur) {
                            new Handler(Looper.getMainLooper()).post(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            if(generationAppel != generationTelechargement) return;
                                            nbDatasRecuFromApi++;
                                            checkIfAllDatasAreDownloaded(interfaceElement);
                                        }
                                    }
                            );
                        }
                    });
                }
            }).start();

            //Chasse au tresor
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Treasure hunt data is requested with the same city string, and its answer,
                    // whether success or error, is one of the seven counted.
                    ChasseAuTresorApi.getChasseAuTresorForCity(LocalConfig.getCurrentCity().toString(), new GlobalApi.onElementDownloaded() {

                        @Override
                        public void onElementDownloaded() {
                            new Handler(Looper.getMainLooper()).post(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            if(generationAppel != generationTelechargement) return;
                                            nbDatasRecuFromApi++;
                                            checkIfAllDatasAreDownloaded(interfaceElement);
                                        }
                                    }
                            );
                        }

                        @Override
                        public void onError(int codeErreur) {
                            new Handler(Looper.getMainLooper()).post(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            if(generationAppel != generationTelechargement) return;
                                            nbDatasRecuFromApi++;
                                            checkIfAllDatasAreDownloaded(interfaceElement);
                                        }
                                    }
                            );
                        }
                    });
                }
            }).start();

            //Circuit
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Circuits use the same pattern. Any change to these callback bodies must keep
                    // the generation check before the increment, or answers from an earlier call
                    // could be counted.
                    CircuitApi.getCircuitsFor(LocalConfig.getCurrentCity().toString(), new GlobalApi.onElementDownloaded() {

                        @Override
                        public void onElementDownloaded() {
                            new Handler(Looper.getMainLooper()).post(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            if(generationAppel != generationTelechargement) return;
                                            nbDatasRecuFromApi++;
                                            checkIfAllDatasAreDownloaded(interfaceElement);
                                        }
                                    }
                            );
                        }

                        @Override
                        public void onError(int codeErreur) {
                            new Handler(Looper.getMainLooper()).post(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            if(generationAppel != generationTelechargement) return;
                                            nbDatasRecuFromApi++;
                                            checkIfAllDatasAreDownloaded(interfaceElement);
                                        }
                                    }
                            );
                        }
                    });
                }
            }).start();

            //Activite
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Activities are started sixth, but answers may arrive in any order. That is
                    // why completion is decided by the count rather than by which source was
                    // started last.
                    ActiviteApi.getActivitesFor(LocalConfig.getCurrentCity().toString(), new GlobalApi.onElementDownloaded() {

                        @Override
                        public void onElementDownloaded() {
                            new Handler(Looper.getMainLooper()).post(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            if(generationAppel != generationTelechargement) return;
                                            nbDatasRecuFromApi++;
                                            checkIfAllDatasAreDownloaded(interfaceElement);
                                        }
                                    }
                            );
                        }

                        @Override
                        public void onError(int codeErreur) {
                            new Handler(Looper.getMainLooper()).post(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            if(generationAppel != generationTelechargement) return;
                                            nbDatasRecuFromApi++;
                                            checkIfAllDatasAreDownloaded(interfaceElement);
                                        }
                                    }
                            );
                        }
                    });
                }
            }).start();

            //Concours photo
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The photo contest is the seventh source started, matching the expected total
                    // of seven set at the top of getVilleData.
                    ConcoursPhotoApi.getPhotoContestFor(LocalConfig.getCurrentCity().toString(), new GlobalApi.onElementDownloaded() {

                        @Override
                        public void onElementDownloaded() {
                            new Handler(Looper.getMainLooper()).post(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            if(generationAppel != generationTelechargement) return;
                                            nbDatasRecuFromApi++;
                                            checkIfAllDatasAreDownloaded(interfaceElement);
                                        }
                                    }
                            );
                        }

                        @Override
                        public void onError(int codeErreur) {
                            new Handler(Looper.getMainLooper()).post(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            if(generationAppel != generationTelechargement) return;
                                            nbDatasRecuFromApi++;
                                            checkIfAllDatasAreDownloaded(interfaceElement);
                                        }
                                    }
                            );
                        }
                    });
                }
            }).start();

        }
        
    }

    /**
     * Fonction qui permet de vérifier si toutes les données ont été téléchargées
     * Si c'est le cas, on appelle le callback
     */
    private static void checkIfAllDatasAreDownloaded(GlobalApi.onElementDownloaded interfaceElement){
        // Equality is enough because the count only ever grows by one per accepted answer, so it
        // equals seven at most once per generation. For example, as all seven sources answer, the
        // counter goes 1, 2, up to 7, and only the check made after the seventh answer calls back.
        if(nbDatasAttendueFromApi == nbDatasRecuFromApi){
            // This runs at most once per getVilleData call, from inside a runnable posted to
            // the main looper, and it receives no information about which sources failed.
            interfaceElement.onElementDownloaded();
        }
    }
    
}
