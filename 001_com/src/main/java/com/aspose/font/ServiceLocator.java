/*
 * Single shared registry, created when the class loads, that hands out factory and transformer
 * services. Each getter builds its service on first use and returns that same object on later
 * calls, so every caller of getInstance shares one set of services. The private constructor
 * prevents any other instance.
 */
package com.aspose.font;

public final class ServiceLocator {
    private static ServiceLocator instance = new ServiceLocator();
    private FontFactory fontFactory;
    private FontSourceFactory fontSourceFactory;
    private FontCreatorRegistry fontCreatorRegistry;
    private FontTransformer fontTransformer;
    private OperationFactory operationFactory;

    public static ServiceLocator getInstance() {
        return instance;
    }

    private ServiceLocator() {
    }

    public final FontSourceFactory getFontSourceFactory() {
        if (this.fontSourceFactory == null) {
            this.fontSourceFactory = new FontSourceFactory();
        }

        return this.fontSourceFactory;
    }

    public final FontFactory getFontFactory() {
        if (this.fontFactory == null) {
            this.fontFactory = new FontFactory();
        }

        return this.fontFactory;
    }

    public final FontCreatorRegistry getFontCreatorRegistry() {
        if (this.fontCreatorRegistry == null) {
            this.fontCreatorRegistry = new FontCreatorRegistry();
        }

        return this.fontCreatorRegistry;
    }

    /**
     * The FontTransformer handed out is a SubsetFontProvider.
     */
    public final FontTransformer getFontTransformer() {
        if (this.fontTransformer == null) {
            this.fontTransformer = new SubsetFontProvider();
        }

        return this.fontTransformer;
    }

    public final OperationFactory getOperationFactory() {
        if (this.operationFactory == null) {
            this.operationFactory = new OperationFactory();
        }

        return this.operationFactory;
    }

}
