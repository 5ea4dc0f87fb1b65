package com.norbevik.norbevik.presenter2;

/**
 * 地址管理 Presenter 接口
 */
public interface AddressPresenter {
    void loadAddresses();
    void refreshAddresses();
    void deleteAddress(String addressId);
    /**
     * The target URL is supplied by the caller, so one method can serve both adding and editing.
     */
    void saveAddress(String url, String json, String remind);
    void loadDefaultAddress();
    void setDefaultAddress(String addressId);
    void loadRegions();
    void closeAddressPicker();
}
