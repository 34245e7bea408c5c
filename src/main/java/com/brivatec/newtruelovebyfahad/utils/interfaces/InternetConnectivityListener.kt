package com.brivatec.newtruelovebyfahad.utils.interfaces

/**
 * The screen that InternetConnectivityReceiver reports connection changes to (the main screen).
 */
interface InternetConnectivityListener
