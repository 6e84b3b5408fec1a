/*
 * Wraps each named component's factory so that creating it runs inside a trace section named after
 * the component. Unnamed components pass through unchanged, and the list order is kept.
 */
package components.trace;

import androidx.tracing.Trace;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.List;

/** Wraps the list of components with trace-wrapped versions to track their instantiation. */
public class TracedComponentRegistrar implements ComponentRegistrarProcessor {
  @Override
  public List<Component<?>> processRegistrar(ComponentRegistrar delegate) {
    List<Component<?>> wrapped = new ArrayList<>();
    for (Component<?> component : delegate.getComponents()) {
      String name = component.getName();
      if (name != null) {
        Component<?> original = component;
        // The lambda captures original, not the reassigned component, so the wrapper calls the
        // real factory and not itself.
        component = ((Component<Object>) original).withFactory(container -> traceComponent(name, original, container));
      }
      wrapped.add(component);
    }
    return wrapped;
  }

  /*
  Runs the component's factory inside a trace named after the component.
   */
  public static Object traceComponent(
      String name, Component<?> component, ComponentContainer container) {
    try {
      Trace.beginSection(name);
      return component.getFactory().create(container);
    } finally {
      // Ending the section in finally keeps sections balanced even when the factory throws.
      Trace.endSection();
    }
  }
}
