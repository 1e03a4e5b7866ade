/*
 * Binder that gives a bound client the Service_class instance it wraps through getService.
 */
package com.dalvodex.screen.full;

import android.os.Binder;

public class ServiceBinder extends Binder {
    final Service_class service;

    public ServiceBinder(Service_class service) {
        this.service = service;
    }

    public Service_class getService() {
        return this.service;
    }
}
