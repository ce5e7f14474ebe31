-- AS/400 library VTA1 of the SRVP back-end, as the AS/400 stand-in (com.ibm.as400.access.AS400JDBCDriver in stubs/)
-- serves it: its places (lugar, with the state of estado) and the routes it sells (deshas: from, to).
-- Codes are the shop's localidade.codigo; SANTOS (5) is not a place of the shop.
create table estado (
	ESCOD int not null primary key,
	ESSIG char(2) not null
);
create table lugar (
	LOCOD int not null primary key,
	LODES varchar(30) not null,
	LOESTA int not null,
	LOPAI varchar(20) not null
);
create table deshas (
	DHDES int not null,
	DHHAS int not null,
	primary key (DHDES, DHHAS)
);
insert into estado (ESCOD, ESSIG) values (1, 'SP'), (2, 'RJ'), (3, 'MG');
insert into lugar (LOCOD, LODES, LOESTA, LOPAI) values (1, 'SAO PAULO', 1, 'BRASIL'), (2, 'RIO DE JANEIRO', 2, 'BRASIL'),
	(3, 'BELO HORIZONTE', 3, 'BRASIL'), (4, 'CAMPINAS', 1, 'BRASIL'), (5, 'SANTOS', 1, 'BRASIL');
insert into deshas (DHDES, DHHAS) values (1, 2), (2, 1), (1, 4), (4, 1), (4, 5);
