/*
 * Contract for loading the home slideshow, nearby and suggested items for a location text, and hot
 * skills.
 */
package com.norbevik.norbevik.search;

public interface HomePresenter {
    void loadHomeSlideshow();

    void loadCitywide(String longAndLat);

    void loadHotSkills();

    void loadGuessYouLike(String longAndLat);
}
