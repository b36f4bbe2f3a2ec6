/*
 * Holds only a package-private static instance field and an empty constructor.
 */
package com.dranolix.vidoetomp3.videotoaudio.Commonclasses;

public final class InstanceHolder {

    static InstanceHolder instance;

    InstanceHolder() { }
}
