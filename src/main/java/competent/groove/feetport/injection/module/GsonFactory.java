/*
 * Supplies Gson from RestModule.provideGson, which takes no inputs, so this factory needs only the
 * module.
 */
package competent.groove.feetport.injection.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final  class GsonFactory implements Factory<Gson> {
    private final RestModule module;
    public GsonFactory(RestModule module){
        this.module = module;
    }
    public static GsonFactory create(RestModule module){
        return new GsonFactory(module);
    }
    @Override
    public Gson get() {
        // A null from provideGson becomes a NullPointerException with this message instead of
        // being returned.
        return Preconditions.checkNotNull(module.provideGson(),"Cannot return null from a non-@Nullable @Provides method");
    }
}
