-- Database "XQuality" (MariaDB/MySQL): the data-arrival expectations read by
-- Experience.Lib.Suppliers.ExpectationSupplier through its stored procedures.
-- Each expectation row holds for winter time (OraLegale = 0) or summer time (OraLegale = 1);
-- OraAttesaLocale is the local (Europe/Rome) time the data is expected at.
CREATE DATABASE IF NOT EXISTS XQuality;
USE XQuality;

CREATE TABLE IF NOT EXISTS Aspettative (
  IdAspettativa              INT          NOT NULL AUTO_INCREMENT PRIMARY KEY,
  OraLegale                  TINYINT      NOT NULL,
  TipoDato                   VARCHAR(100) NOT NULL,
  CentroFunzionaleOrigine    VARCHAR(100),
  DescrizioneAspettativa     VARCHAR(255),
  TipoOperativita            VARCHAR(100),
  OraAttesaLocale            TIME         NOT NULL,
  OraRiferimentoUTC          TIME,
  OffsetGiornoRiferimentoUTC INT          NOT NULL DEFAULT 0
);

-- Last control made on the expectations, as "dd;MM;yyyy;HH:mm", one row per entity.
CREATE TABLE IF NOT EXISTS AspettativeLastControl (
  Id           INT         NOT NULL PRIMARY KEY,
  LastControl  VARCHAR(20) NOT NULL
);

DELIMITER //

-- Expectations due between two local times; a NULL filter matches everything.
CREATE OR REPLACE PROCEDURE sp_Aspettative_ReadByFilters(IN pDalle TIME, IN pAlle TIME, IN pOraLegale INT,
    IN pTipoDato VARCHAR(100), IN pTipoOperativita VARCHAR(100), IN pIstanza VARCHAR(255))
BEGIN
  SELECT IdAspettativa, TipoDato, CentroFunzionaleOrigine, OraAttesaLocale, DescrizioneAspettativa,
         OraRiferimentoUTC, OffsetGiornoRiferimentoUTC, TipoOperativita
    FROM Aspettative
   WHERE OraLegale = pOraLegale
     AND OraAttesaLocale BETWEEN pDalle AND pAlle
     AND (pTipoDato IS NULL OR TipoDato = pTipoDato)
     AND (pTipoOperativita IS NULL OR TipoOperativita = pTipoOperativita)
     AND (pIstanza IS NULL OR DescrizioneAspettativa = pIstanza)
   ORDER BY OraAttesaLocale, IdAspettativa;
END //

-- All expectations; OraRiferimento is the reference time in local (Europe/Rome) time.
CREATE OR REPLACE PROCEDURE sp_Aspettative_GetList(IN pOraLegale INT)
BEGIN
  SELECT IdAspettativa, TipoDato, CentroFunzionaleOrigine, OraAttesaLocale, DescrizioneAspettativa,
         OraRiferimentoUTC, OffsetGiornoRiferimentoUTC, TipoOperativita,
         SEC_TO_TIME((TIME_TO_SEC(OraRiferimentoUTC) + 3600 * (1 + OraLegale)) % 86400) AS OraRiferimento
    FROM Aspettative
   WHERE OraLegale = pOraLegale
   ORDER BY OraAttesaLocale, IdAspettativa;
END //

CREATE OR REPLACE PROCEDURE sp_Aspettative_GetElencoDati(IN pOraLegale INT)
BEGIN
  SELECT DISTINCT TipoDato FROM Aspettative WHERE OraLegale = pOraLegale ORDER BY TipoDato;
END //

CREATE OR REPLACE PROCEDURE sp_Aspettative_GetElencoTipi(IN pOraLegale INT)
BEGIN
  SELECT DISTINCT TipoOperativita FROM Aspettative WHERE OraLegale = pOraLegale ORDER BY TipoOperativita;
END //

CREATE OR REPLACE PROCEDURE sp_Aspettative_GetElencoIstanze(IN pOraLegale INT)
BEGIN
  SELECT DISTINCT DescrizioneAspettativa FROM Aspettative WHERE OraLegale = pOraLegale ORDER BY DescrizioneAspettativa;
END //

CREATE OR REPLACE PROCEDURE sp_AspettativeLastControl_Update(IN pId INT, IN pLastControl VARCHAR(20))
BEGIN
  INSERT INTO AspettativeLastControl (Id, LastControl) VALUES (pId, pLastControl)
    ON DUPLICATE KEY UPDATE LastControl = pLastControl;
END //

CREATE OR REPLACE PROCEDURE sp_AspettativeLastControl_Read()
BEGIN
  SELECT Id, LastControl FROM AspettativeLastControl ORDER BY Id;
END //

DELIMITER ;
