-- Database "Data" (MariaDB/MySQL): the records of the meteo-model and sensor data servers
-- (Experience.Data.MeteoModel.CMeteoModelDataServer, Experience.Data.Sensors.CSensorDataDataServer).
-- id is the record's CGUID as 16 bytes (Converter.CGuidToBytes); binData the serialized CSerie.
CREATE DATABASE IF NOT EXISTS `Data`;
USE `Data`;

CREATE TABLE IF NOT EXISTS MeteoModelDatas (
  id                 BINARY(16)   NOT NULL PRIMARY KEY,
  typeId             INT          NOT NULL,
  referenceDate      DATETIME     NOT NULL,
  disponibilityDate  DATETIME     NOT NULL,
  acquisitionDate    DATETIME     NOT NULL,
  visibilityAreaId   INT          NOT NULL,
  dataMeasureUnitsId INT          NOT NULL,
  gateway            VARCHAR(255),
  numProbabilities   INT          NOT NULL,
  numQuotas          INT          NOT NULL,
  numTimes           INT          NOT NULL,
  numRows            INT          NOT NULL,
  numColumns         INT          NOT NULL,
  binData            LONGBLOB     NOT NULL,
  KEY (typeId, referenceDate)
);

CREATE TABLE IF NOT EXISTS SensorDatas (
  id                 BINARY(16)   NOT NULL PRIMARY KEY,
  typeId             INT          NOT NULL,
  referenceDate      DATETIME     NOT NULL,
  disponibilityDate  DATETIME     NOT NULL,
  acquisitionDate    DATETIME     NOT NULL,
  visibilityAreaId   INT          NOT NULL,
  gateway            VARCHAR(255),
  binData            LONGBLOB     NOT NULL,
  KEY (typeId, referenceDate)
);
