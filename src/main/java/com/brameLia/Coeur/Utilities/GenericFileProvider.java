/*
 * Empty FileProvider subclass, giving the app its own provider class to declare.
 */
package com.brameLia.Coeur.Utilities;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
