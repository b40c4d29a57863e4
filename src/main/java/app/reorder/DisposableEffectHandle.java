/*
 * A Disposable that runs one of two cleanups, chosen by which constructor built it. Kind 0 ends an
 * active state: it may launch a coroutine for the held value, runs a callback and clears the flag.
 * Kind 1 removes a key from one set and may then pass that key to every pop handler in the state's
 * list.
 */
package app.reorder;

import app.notifications4.ListUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import java.util.List;
import java.util.RandomAccess;
import java.util.Set;
import kotlin.jvm.functions.Function0;
import navigation.PopHandler;
import app.compose3.Disposable;
import state.MutableValue;
import values.ValueHolder;

public final class DisposableEffectHandle implements Disposable {
   // 0: finishes an active operation; 1: removes an entry and notifies pop handlers.
   public final int kind;
   /**
    * Field types depend on kind. For 0, callback is a Function0, holder a MutableValue and scope a
    * CoroutineScope. For 1, callback and scope are Sets and holder is the key.
    */
   public final Object callback;
   public final Object holder;
   public final Object scope;
   public final MutableValue state;

   public DisposableEffectHandle(Function0 callback, MutableValue state, MutableValue holder, CoroutineScope scope) {
      this.kind = 0;
      this.callback = callback;
      this.state = state;
      this.holder = holder;
      this.scope = scope;
   }

   public DisposableEffectHandle(Set callback, Object holder, Set scope, MutableValue state) {
      this.kind = 1;
      this.callback = callback;
      this.holder = holder;
      this.scope = scope;
      this.state = state;
   }

   @Override
   public void dispose() {
      switch (this.kind) {
         case 0:
            MutableValue active = this.state;
            // Nothing happens unless the state holds true, and setting it false at the end makes a
            // second dispose a no-op.
            if ((Boolean)active.getValue()) {
               ValueHolder value = (ValueHolder)((MutableValue)this.holder).getValue();
               if (value != null) {
                  BuildersKt.launch((CoroutineScope)this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CaloriesState(value, null));
               }

               // The flag is read again after the launch, so the callback runs only if it is still
               // true at that point.
               if ((Boolean)active.getValue()) {
                  ((Function0)this.callback).invoke();
               }

               active.setValue(false);
            }

            return;
         default:
            Set entries = (Set)this.callback;
            Object key = this.holder;
            boolean removed = entries.remove(key);
            // Handlers fire only when remove changed the first set and the key is absent from the
            // second, so a repeated dispose finds nothing to remove and notifies nobody.
            if (!((Set)this.scope).contains(key) && removed) {
               List handlers = (List)this.state.getValue();
               // Handlers are notified in reverse order.
               if (handlers instanceof RandomAccess) {
                  // Indexing backwards avoids building a reversed copy. An empty list gives -1 and
                  // skips the loop.
                  int i = handlers.size() - 1;
                  if (i >= 0) {
                     while (true) {
                        int next = i - 1;
                        ((PopHandler)handlers.get(i)).getOnPop$navigation3_runtime().invoke(key);
                        if (next < 0) {
                           return;
                        }
                        i = next;
                     }
                  }
               } else {
                  for (PopHandler handler : (List<PopHandler>)ListUtils.reversed((Iterable)handlers)) {
                     handler.getOnPop$navigation3_runtime().invoke(key);
                  }
               }
            }

            return;
      }
   }
}
