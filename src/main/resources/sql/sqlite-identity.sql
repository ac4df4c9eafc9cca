-- SQLite identity database of Experience.NativeInterfaces.StationLibMerged.StationLibMerged
-- (its DBIdentity setting): stations and sensors that are the same in the CF network (IDCFC)
-- and the DROPS4 network (IDRupa). FromCFC = 1: the pair is served from the CF network, so the
-- DROPS4 station is left out of the merged lists; FromCFC = 0: the other way round.
-- StationLibMerged creates these tables itself when the file is new.
CREATE TABLE IF NOT EXISTS Stazioni (
  IDCFC   INTEGER NOT NULL,
  IDRupa  INTEGER NOT NULL,
  FromCFC INTEGER NOT NULL,
  PRIMARY KEY(IDCFC,IDRupa) );

CREATE TABLE IF NOT EXISTS Sensori  (
  IDCFC   INTEGER NOT NULL,
  IDRupa  INTEGER NOT NULL,
  PRIMARY KEY(IDCFC,IDRupa));
