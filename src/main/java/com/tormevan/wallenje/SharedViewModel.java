/*
 * Holds data shared by screens that use the same ViewModel instance: a price map published through
 * LiveData and an owner address kept as a plain field.
 */
package com.tormevan.wallenje;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Map;

public class SharedViewModel extends ViewModel {
    private final MutableLiveData<Map<String, String>> data = new MutableLiveData<>();
    private String address;

    public void postPriceData(Map<String, String> priceMap) {
        // postValue may be called from any thread. Observers get the value later on the main
        // thread, and quick successive posts can collapse into the last one.
        data.postValue(priceMap);
    }
    public void postOwnerAddress(String address) {
        // This field is not observable, so readers see the new address only when they next call
        // getOwnerAddress.
        this.address = address;
    }

    public LiveData<Map<String, String>> getPriceData() {
        return data;
    }
    public String getOwnerAddress() { return address; }
}
