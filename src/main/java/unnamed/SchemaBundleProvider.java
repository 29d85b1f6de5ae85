/*
 * Supplies a completed future that holds a filler writing the schema under key_schema. The future
 * holds null instead when the holder is missing or its schema is null or empty.
 */
package unnamed;

import android.os.Bundle;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class SchemaBundleProvider implements Producer<Filler<Bundle>> {
  public final SchemaHolder schemaHolder;

  public SchemaBundleProvider(SchemaHolder schemaHolder) {
    this.schemaHolder = schemaHolder;
  }

  @Override
  public final ListenableFuture<Filler<Bundle>> produce() {
    Filler<Bundle> result = null;
    if (schemaHolder != null
        && schemaHolder.getSchema() != null
        && !schemaHolder.getSchema().isEmpty()) {
      result = new Filler<Bundle>() {
        @Override
        public void fill(Bundle arg) {
          // The schema is read again at fill time, so a change made after produce is what gets
          // written.
          arg.putString("key_schema", schemaHolder.getSchema());
        }
      };
    }
    return Futures.immediateFuture(result);
  }
}
