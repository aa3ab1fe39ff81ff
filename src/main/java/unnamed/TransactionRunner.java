package unnamed;

/**
 * Runs a unit of work as a transaction and returns the result the work produces.
 */
public interface TransactionRunner {

  <T> T runInTransaction(Transaction<T> transaction);

  interface Transaction<T> { T execute(); }

}
