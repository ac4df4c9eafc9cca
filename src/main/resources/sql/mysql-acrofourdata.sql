-- Database "acrofourdata" (MariaDB/MySQL): the basins and river sections whose registry data
-- Experience.Lib.Suppliers.Nash.SectionAnagData reads for the Nash model.
CREATE DATABASE IF NOT EXISTS acrofourdata;
USE acrofourdata;

CREATE TABLE IF NOT EXISTS hydrobacini (
  id    INT          NOT NULL PRIMARY KEY,
  name  VARCHAR(100) NOT NULL
);

-- A: area (km2), T: Thiessen code, numSerbatoi: number of Nash reservoirs, CN: curve number,
-- thr1..thr3: attention, pre-alarm and alarm thresholds.
CREATE TABLE IF NOT EXISTS hydrosections (
  Id          INT          NOT NULL PRIMARY KEY,
  name        VARCHAR(100) NOT NULL,
  bacino      INT          NOT NULL,
  comune      VARCHAR(100),
  prov        VARCHAR(10),
  regione     VARCHAR(100),
  lon         FLOAT,
  lat         FLOAT,
  A           FLOAT        NOT NULL,
  T           INT,
  numSerbatoi FLOAT        NOT NULL,
  CN          FLOAT        NOT NULL,
  thr1        FLOAT,
  thr2        FLOAT,
  thr3        FLOAT,
  FOREIGN KEY (bacino) REFERENCES hydrobacini (id)
);
