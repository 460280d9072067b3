/*
 * Stand-in for the Getui push SDK (com.igexin.sdk), which no registry here serves.
 * Only the members the app calls. Push is a service this build does not rebuild: nothing is
 * received from a push server, and the calls the app makes are kept on the device only.
 */
package com.igexin.sdk;

public interface IUserLoggerInterface {
    void log(String s);
}
