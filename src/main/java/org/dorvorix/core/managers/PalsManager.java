/*
 * Loads the client's pals from the API in two shapes: a list of Pal models sorted by name, and a
 * phone-to-name map. Loading the map also caches it in palsMap, which getPalsMap returns. That
 * value is null until a map load has completed. The list Single applies no schedulers, while the
 * map Single subscribes on a new thread and delivers on the main thread.
 */
package org.dorvorix.core.managers;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dorvorix.core.api.Api;
import org.dorvorix.core.api.RxDefaultCallback;
import org.dorvorix.core.api.entity.ClientPalList;
import org.dorvorix.core.model.Pal;
import org.dorvorix.core.model.converters.PalConverter;

public class PalsManager {

    private static PalsManager instance = new PalsManager();
    private Map<String, String> palsMap;

    private PalsManager() {
    }

    public static PalsManager getInstance() {
        return instance;
    }

    public Map<String, String> getPalsMap() {
        return palsMap;
    }

    public Single<List<Pal>> getRxPalsList() {
        return Api.get().getPalsList()
                .flatMap(response -> Single.fromCallable(() -> {
                    List<Pal> palsList = new ArrayList<>();
                    for (ClientPalList pal : response.getClientPalList()) {
                        palsList.add(PalConverter.getInstance().fromApiToModel(pal));
                    }
                    // Sorting uses String.compareTo, which is case-sensitive: "Zoe" comes before
                    // "adam" because uppercase letters sort first.
                    Collections.sort(palsList, alphabeticalComparator);
                    return palsList;
                }));
    }

    public Single<Map<String, String>> getLoadPalMap() {

        return Api.get().getPalsList()
                .flatMap(response -> Single.fromCallable(() -> {
                    Map<String, String> palsPhoneNameMap = new HashMap<>();
                    List<ClientPalList> pals = response.getClientPalList();
                    if (pals != null) {
                        for (ClientPalList pal : pals) {
                            // A phone number that appears twice keeps the name from its last
                            // entry.
                            palsPhoneNameMap.put(pal.getPalPhone(), pal.getPalName());
                        }
                    }
                    // The cache is replaced only when this Single is subscribed and the load
                    // succeeds, so a failed load leaves the previous map in place.
                    palsMap = palsPhoneNameMap;
                    return palsPhoneNameMap;
                })).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread());
    }


    public void loadPalsMap(RxDefaultCallback<Map<String, String>> callback) {
        getLoadPalMap().subscribe(callback);
    }

    private Comparator<Pal> alphabeticalComparator = new AlphabeticalPalComparator();

    private class AlphabeticalPalComparator implements Comparator<Pal> {
        @Override
        public int compare(Pal first, Pal second) {
            return first.getPalName().compareTo(second.getPalName());
        }
    }
}
