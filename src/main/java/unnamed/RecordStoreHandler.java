/*
 * Base class for one named MIDP record store. open creates the store if it is absent and passes
 * loading or seeding to the subclass through readRecords or initRecords; close releases the store.
 */
package unnamed;

import javax.microedition.rms.RecordStore;

public abstract class RecordStoreHandler {

    public String name;
	public RecordStore store;

	public RecordStoreHandler(String name) {
		this.name = name;
	}

	// open the record store; read existing records if asked, otherwise initialise an empty store
	public final void open(boolean bAppend) throws Exception {
		try {
			store = RecordStore.openRecordStore(name, true);
			if (store.getNumRecords() > 0) {
				// Existing records are read only when bAppend is true, while an empty store is
				// always seeded by initRecords. Any failure is rethrown with the store name in
				// front.
				if (bAppend) {
				    readRecords();
				}
			} else {
			    initRecords();
			}
		} catch (Exception e) {
			throw new Exception(new StringBuffer().append(name).append("::open::").append(e).toString());
		}
	}

	public abstract void readRecords() throws Exception;
	public abstract void initRecords() throws Exception;

	// close the record store
	public final void close() throws Exception {
	    if (store != null) {
	        try {
	            store.closeRecordStore();
	        } catch (Exception e) {
	            throw new Exception(new StringBuffer().append(name).append("::close::").append(e).toString());
	        }
	    }
	}
}
