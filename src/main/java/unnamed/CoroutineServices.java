/*
 * Supplies fixed iterators of Android coroutine services, one exception pre-handler and one
 * main-dispatcher factory. They come in the shape a ServiceLoader lookup returns: an iterator,
 * with construction failures wrapped as ServiceConfigurationError.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class CoroutineServices
{
    public static Iterator exceptionHandlerIterator()
    {
        try
        {
            // A single-element list, so the iterator yields exactly one handler.
            return Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
        } catch(Throwable e)
        {
            // Any construction failure, including errors, is rethrown as
            // ServiceConfigurationError, the same type ServiceLoader iteration throws for a bad
            // provider.
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    public static Iterator dispatcherFactoryIterator()
    {
        try
        {
            // Same pattern: one AndroidDispatcherFactory, the factory for the main dispatcher.
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch(Throwable e)
        {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }
}
