-- SQLite table of time series with the columns of the PostgreSQL "Dati" (pg-experience.sql), in the
-- order of the INSERT statements that pg_TimeSeriesSupplier.getInsertStatements4Sqlite writes.
CREATE TABLE IF NOT EXISTS Dati (
  dateref             INTEGER NOT NULL,
  nomesezione         TEXT    NOT NULL,
  nomeproced          TEXT    NOT NULL,
  nomescenario        TEXT    NOT NULL,
  timestamp           INTEGER NOT NULL,
  timestamp_insertion INTEGER NOT NULL,
  gateway             TEXT,
  ComprImage          BLOB    NOT NULL,
  UncompressSize      INTEGER NOT NULL,
  PRIMARY KEY (dateref, nomesezione, nomeproced, nomescenario, timestamp) );
