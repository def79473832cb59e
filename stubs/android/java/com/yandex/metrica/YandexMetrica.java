// Stand-in for AppMetrica's YandexMetrica: the real SDK throws unless activated, and activating it
// starts its services and network. Events go nowhere.
package com.yandex.metrica;

public final class YandexMetrica {

    private YandexMetrica() {
    }

    public static void reportEvent(final String eventName) {
    }
}
